/*
 * Makes BoundedPool's acquire and release run one at a time by holding a single lock object.
 */
package app.pool

import util.BoundedPool

/**
 * maxSize is passed through, with 1 as the second argument.
 */
class SyncPool constructor(maxSize: Int) : BoundedPool(maxSize, 1) {
    // Guards every access to the underlying pool
    @JvmField
    val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
