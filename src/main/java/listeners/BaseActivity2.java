package listeners;

/** The app's string-event callback under this package's name; see app.callbacks.BaseActivity2. */
public interface BaseActivity2 extends app.callbacks.BaseActivity2 {
}
