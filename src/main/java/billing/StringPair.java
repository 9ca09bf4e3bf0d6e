/*
 * Mutable holder for a key string and a value string, both set by the constructor.
 */
package billing;

public final class StringPair {
    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String key;
    public String value;
}
