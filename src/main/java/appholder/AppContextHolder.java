package appholder;

/** The app's global context under this name; MyApplication sets holder to core.AppContextHolder.instance. */
public class AppContextHolder extends core.AppContextHolder {
    public static core.AppContextHolder holder;
}
