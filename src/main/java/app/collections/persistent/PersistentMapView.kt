package app.collections.persistent

/**
 * The entries (kind 0, [E] a map entry) or the keys (kind 1) of an ordered map, in insertion
 * order. One class serves both sets, as [PersistentHashMap.entries] and [PersistentHashMap.keys]
 * build it.
 */
class PersistentMapView<E>(
    private val map: PersistentHashMap,
    private val kind: Int,
) : AbstractSet<E>() {
    override val size: Int
        get() = map.size

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<E> = OrderedIterator(map, kind) as Iterator<E>

    /**
     * Follows the next links from the map's first key: kind 0 gives entries, kind 1 keys and any
     * other kind values.
     */
    class OrderedIterator(
        private val map: PersistentHashMap,
        private val kind: Int,
    ) : Iterator<Any?> {
        private var nextKey: Any? = map.firstKey
        private var index = 0

        override fun hasNext(): Boolean = index < map.size

        override fun next(): Any? {
            if (!hasNext()) throw NoSuchElementException()
            val key = nextKey
            val links = map.hashMap[key] as BannerHelper
            nextKey = links.next
            index++
            return when (kind) {
                0 -> java.util.AbstractMap.SimpleImmutableEntry(key, links.value)
                1 -> key
                else -> links.value
            }
        }
    }
}
