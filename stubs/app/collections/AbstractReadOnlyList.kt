// Stand-in for the Kotlin stdlib's read-only AbstractList as this app names it: hands on to
// kotlin.collections.AbstractList, with its index checks.
package app.collections

abstract class AbstractReadOnlyList<out E> protected constructor() : kotlin.collections.AbstractList<E>() {

    protected fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
    }

    protected fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}
