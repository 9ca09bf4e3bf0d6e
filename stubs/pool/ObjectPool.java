// Stand-in for AndroidX's Pools.Pool as this app's dead library code names it: a plain declaration.
package pool;

public interface ObjectPool {
    Object acquireFromPool();

    boolean clearAndRecycle(Object instance);
}
