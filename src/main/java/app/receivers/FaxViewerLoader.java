/*
 * Adds nothing. Its constructor passes target and kind to the parent.
 */
package app.receivers;

/** The screens' broadcast receiver under this package's name; see uikit.FaxViewerLoader. */
public class FaxViewerLoader extends uikit.FaxViewerLoader {
    public FaxViewerLoader(Object target, int kind) {
        super(target, kind);
    }
}
