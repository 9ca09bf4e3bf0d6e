/*
 * Immutable wrapper of one value, fixed at construction.
 */
package app.holder;

/** A holder that app.util.AppUtils keeps in a static field; nothing reads it. */
public final class AppHolder {
    public final Object value;

    public AppHolder(Object value) {
        this.value = value;
    }
}
