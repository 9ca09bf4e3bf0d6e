package callbacks;

/** The app's string-event callback under this package's name; see app.callbacks.BaseActivity2. */
public interface BaseActivity2
        extends activities.BaseActivity2, app.activities.BaseActivity2, listeners.BaseActivity2, ui.BaseActivity2 {
}
