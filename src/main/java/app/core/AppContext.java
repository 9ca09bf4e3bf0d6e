package app.core;

/** The app's global context under this name: instance is core.AppContextHolder.instance. */
public class AppContext extends core.AppContextHolder {
}
