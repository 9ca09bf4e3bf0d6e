// Stand-in for Glide's Options (options.Options) as this app's library code names it.
package options;

public class Options {
    public Object get(Option option) {
        return option.defaultValue;
    }
}
