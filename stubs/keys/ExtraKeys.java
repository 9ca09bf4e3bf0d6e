// Stand-in for lifecycle's ViewModelProvider keys as this app calls them: MODEL_KEY is VIEW_MODEL_KEY.
package keys;

public final class ExtraKeys {
    public static final Object MODEL_KEY = new Object();
}
