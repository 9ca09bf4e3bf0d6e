// Stand-in for Glide's DiskCacheWriteLocker.WriteLock (disklock.WriteLock) as this app's library code names it.
package disklock;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WriteLock {
    public final Lock lock = new ReentrantLock();
    public int holders;
}
