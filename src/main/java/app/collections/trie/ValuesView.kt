package app.collections.trie

import app.collections.persistent.PersistentHashMap
import app.collections.persistent.PersistentMapView

/** The values of an ordered map, in the order of their keys. */
class ValuesView(
    private val map: PersistentHashMap,
) : AbstractCollection<Any?>() {
    override val size: Int
        get() = map.size

    override fun contains(element: Any?): Boolean = map.containsValue(element)

    override fun iterator(): Iterator<Any?> = PersistentMapView.OrderedIterator(map, 2)
}
