package app.state;

/** The inbox list under this package's name; see data.AppContextHolder. */
public class AppContextHolder extends data.AppContextHolder {
}
