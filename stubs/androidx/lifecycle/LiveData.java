// Stand-in for lifecycle's LiveData as this app calls it: mPendingData is NOT_SET until a value waits for
// mPostValueRunnable, which takes it under mDataLock.
package androidx.lifecycle;

public abstract class LiveData {
    public static final Object NOT_SET = new Object();
    public final Object mDataLock = new Object();
    public volatile Object mPendingData = NOT_SET;
    public final Runnable mPostValueRunnable = () -> {
        synchronized (mDataLock) {
            // The taken value is dropped here; the real runnable passes it to setValue.
            mPendingData = NOT_SET;
        }
    };
}
