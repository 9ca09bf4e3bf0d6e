/*
 * holder copies core.AppContextHolder.instance once, when this class is first initialized.
 */
package appholder;

/** The app's global context under this name: holder is core.AppContextHolder.instance. */
public class AppContextHolder extends core.AppContextHolder {
    public static core.AppContextHolder holder = core.AppContextHolder.instance;
}
