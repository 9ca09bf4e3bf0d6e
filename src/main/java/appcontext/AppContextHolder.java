package appcontext;

/**
 * The inbox list under this package's name (see data.AppContextHolder), which also carries the
 * app's global context as app and instance; MyApplication sets both.
 */
public class AppContextHolder extends app.state.AppContextHolder {
    public static core.AppContextHolder app;
    public static core.AppContextHolder instance;
}
