/*
 * Both static fields copy core.AppContextHolder.instance once, when this class initializes, so
 * they keep that value even if instance is reassigned later.
 */
package appcontext;

/**
 * The inbox list under this package's name (see data.AppContextHolder), which also carries the
 * app's global context as app and instance.
 */
public class AppContextHolder extends app.state.AppContextHolder {
    public static core.AppContextHolder app = core.AppContextHolder.instance;
    public static core.AppContextHolder instance = core.AppContextHolder.instance;
}
