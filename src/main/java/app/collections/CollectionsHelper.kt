package app.collections

/** kotlin.collections' internal collectionSizeOrDefault in a public form, for compiled-form callers. */
object CollectionsHelper {
    /** The size of [elements] when it is a Collection, else [default] (a capacity hint for a new list). */
    @JvmStatic
    fun collectionSizeOrDefault(elements: Iterable<*>, default: Int): Int =
        if (elements is Collection<*>) elements.size else default
}
