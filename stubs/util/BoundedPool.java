// Stand-in for AndroidX's Pools.SimplePool, with the kind argument R8's merging added, as this app names it: keeps up to
// maxSize released objects, hands out the last released first, and refuses one that is already in it.
package util;

public class BoundedPool {
    private final Object[] pool;
    private int size;

    public BoundedPool(int maxSize, int kind) {
        pool = new Object[maxSize];
    }

    public Object acquire() {
        if (size == 0) {
            return null;
        }
        Object instance = pool[--size];
        pool[size] = null;
        return instance;
    }

    public boolean release(Object instance) {
        if (size == pool.length) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            // A duplicate gives false here, where AndroidX's SimplePool throws
            // IllegalStateException.
            if (pool[i] == instance) {
                return false;
            }
        }
        pool[size++] = instance;
        return true;
    }
}
