package app.collections

/** kotlin.collections helpers under the name that compiled-form callers (ContentRenderer2) use. */
object CollectionHelpers {
    /** The first element of [list], or null when it is empty (a weight entry's first photo). */
    @JvmStatic
    fun <T> firstElement(list: List<T>): T? = list.firstOrNull()
}
