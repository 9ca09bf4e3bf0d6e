/*
 * Immutable holder of one int, fixed at construction.
 */
package app.concurrent;

/** A pool size that app.util.AppUtils keeps in a static field; nothing reads it. */
public final class ThreadPool {
    public final int size;

    public ThreadPool(int size) {
        this.size = size;
    }
}
