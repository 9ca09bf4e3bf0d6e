/*
 * Adds nothing. Its constructor passes target and kind to the parent.
 */
package app.receiver;

/** The screens' broadcast receiver under this name; see uikit.FaxViewerLoader. */
public class ReceiverDispatcher extends uikit.FaxViewerLoader {
    public ReceiverDispatcher(Object target, int kind) {
        super(target, kind);
    }
}
