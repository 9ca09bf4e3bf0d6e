package app.core;

/** The app's global context under this package's name: instance is core.AppContextHolder.instance. */
public class AppContextHolder extends core.AppContextHolder {
}
