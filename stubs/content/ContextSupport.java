// Stand-in for androidx.core.content.ContextCompat under the name content.ContextSupport, as this app calls it.
package content;

public final class ContextSupport extends androidx.core.content.ContextCompat {
    private ContextSupport() {}
}
