/*
 * Iterates an AbstractReadOnlyList (kind 0) or an array (kind 1), depending on the constructor
 * used, with position as the next index. remove always throws.
 */
package app.collections

class ReadOnlyIterator : Iterator<Any?> {
    var position: Int
    val kind: Int
    val source: Any

    override fun hasNext(): Boolean {
        val hasNextValue = when (kind) {
            0 -> position < (source as AbstractReadOnlyList<*>).size
            else -> position < (source as Array<*>).size
        }
        return if (!hasNextValue) false else true
    }

    constructor(array: Array<Any?>) {
        kind = 1
        position = 0
        source = array
    }

    override fun next(): Any? {
        val result = when (kind) {
            0 -> {
                // Checked before reading, so position never passes the list size.
                if (!hasNext()) throw NoSuchElementException()
                (source as AbstractReadOnlyList<*>)[position++]
            }

            else -> try {
                (source as Array<*>)[position++]
            } catch (exception: ArrayIndexOutOfBoundsException) {
                // The array path relies on the bounds exception. Stepping back keeps position at
                // the size, and the error is rethrown as NoSuchElementException.
                position--
                throw NoSuchElementException(exception.message)
            }
        }
        return result
    }

    fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    constructor(list: AbstractReadOnlyList<*>) {
        kind = 0
        position = 0
        source = list
    }
}
