// Stand-in for Glide's Option (options.Option) as this app's library code names it.
package options;

public class Option {
    public final Object defaultValue;
    public final String key;

    private Option(Object defaultValue, String key) {
        this.defaultValue = defaultValue;
        this.key = key;
    }

    public static Option of(Object defaultValue, String key) {
        return new Option(defaultValue, key);
    }
}
