package app.collections

/** Collection helpers that compiled-form callers reach by a static call. */
object CollectionUtils {
    /** Adds every element of [elements] to [collection]; returns whether it changed. */
    @JvmStatic
    fun <T> addAll(collection: MutableCollection<in T>, elements: Iterable<T>): Boolean =
        collection.addAll(elements)

    /** The elements of [elements] as a list, in order (the form of listOf(vararg)). */
    @JvmStatic
    fun <T> listOfAll(elements: Array<out T>): List<T> = elements.asList()
}
