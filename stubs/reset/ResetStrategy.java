// Stand-in for Glide's FactoryPools.Resetter, merged under one class with a mode, as this app's dead library code names it: a plain declaration.
package reset;

public class ResetStrategy {
    public int mode;
}
