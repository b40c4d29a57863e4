package collections

/**
 * The list helpers that the adapters, the sync code and the Java screens call by name: sorting
 * with a comparator, copies, and first/last lookups.
 */
object ListUtils2 {

    /** A copy of [items] sorted by [comparator] (stable). */
    @JvmStatic fun <T> sortWith(comparator: Comparator<in T>, items: Iterable<T>): List<T> = items.sortedWith(comparator)

    @JvmStatic fun <T> sortedWith(comparator: Comparator<in T>, items: Iterable<T>): List<T> = items.sortedWith(comparator)

    /** A copy of [items] in natural order. */
    @JvmStatic fun <T : Comparable<T>> sortedList(items: Iterable<T>): List<T> = items.sorted()

    @JvmStatic fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic fun <T> fromIterable(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic fun <T> toSet(items: Iterable<T>): Set<T> = items.toSet()

    @JvmStatic fun <T> toArrayList(items: Collection<T>): ArrayList<T> = ArrayList(items)

    /** The elements of [first] followed by those of [second], in a new list. */
    @JvmStatic fun <T> concat(first: Collection<T>, second: Iterable<T>): ArrayList<T> = ArrayList<T>(first).apply { addAll(second) }

    @JvmStatic fun <T> plus(first: Collection<T>, second: Iterable<T>): ArrayList<T> = concat(first, second)

    /** The first [count] elements of [items]. */
    @JvmStatic fun <T> take(items: Iterable<T>, count: Int): List<T> = items.take(count)

    @JvmStatic fun <T> getOrNull(index: Int, items: List<T>): T? = items.getOrNull(index)

    @JvmStatic fun <T> firstOrNull(items: Iterable<T>): T? = items.firstOrNull()

    /** The first element; throws on an empty list. */
    @JvmStatic fun <T> firstItem(items: List<T>): T = items.first()

    /** The only element; throws unless there is exactly one. */
    @JvmStatic fun <T> single(items: Iterable<T>): T = items.single()

    /** The last element; throws on an empty list. */
    @JvmStatic fun <T> lastOf(items: List<T>): T = items.last()

    /** The last element, or null for an empty list. */
    @JvmStatic fun <T> lastEntry(items: List<T>): T? = items.lastOrNull()
}
