// Stand-in for AndroidX's Pools.SimplePool, with the kind argument R8's merging added, as this app's dead library code names it: a plain declaration.
package util;

public class BoundedPool {
    public BoundedPool(int maxSize, int kind) {
    }

    public Object acquire() {
        return null;
    }

    public boolean release(Object instance) {
        return false;
    }
}
