// Stand-in for the Kotlin stdlib's read-only AbstractCollection as this app names it: hands on to
// kotlin.collections.AbstractCollection.
package app.collections

abstract class AbstractReadOnlyCollection protected constructor() : kotlin.collections.AbstractCollection<Any?>()
