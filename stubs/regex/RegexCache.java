// Stand-in for libphonenumber's RegexCache (regex.RegexCache) as this app calls it; hands on to libphonenumber's.
package regex;

import java.util.regex.Pattern;

public class RegexCache {
    private final com.google.i18n.phonenumbers.internal.RegexCache cache;

    public RegexCache(int size, int kind) {
        cache = new com.google.i18n.phonenumbers.internal.RegexCache(size);
    }

    public Pattern getPattern(String regex) {
        return cache.getPatternForRegex(regex);
    }
}
