/*
 * A read-only view of parent's range from offset up to toIndex, with no copying.
 */
package app.collections

class SubList(
    val parent: AbstractReadOnlyList<*>,
    val offset: Int,
    toIndex: Int
) : AbstractReadOnlyList<Any?>(), RandomAccess {

    val length: Int

    init {
        val size = parent.size
        // Example: offset 2 and toIndex 5 give length 3, and get(0) reads parent[2].
        checkRangeIndexes(offset, toIndex, size)
        length = toIndex - offset
    }

    override val size: Int
        get() = length

    override fun get(index: Int): Any? {
        checkElementIndex(index, length)
        return parent[offset + index]
    }
}
