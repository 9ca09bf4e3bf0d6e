// Stand-in for androidx.core.content.ContextCompat under the name app.compat.ReceiverCompat, as this app calls it.
package app.compat;

public final class ReceiverCompat extends androidx.core.content.ContextCompat {
    private ReceiverCompat() {}
}
