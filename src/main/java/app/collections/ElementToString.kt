/*
 * Converts one element to text, printing "(this Collection)" for self-references so that toString
 * does not recurse endlessly.
 */
package app.collections

import kotlin.jvm.internal.Lambda

internal class ElementToString(val collection: AbstractReadOnlyCollection) : Lambda<CharSequence>(1),
    Function1<Any?, CharSequence> {
    override fun invoke(element: Any?): CharSequence {
        return if (element === collection) "(this Collection)" else element.toString()
    }
}
