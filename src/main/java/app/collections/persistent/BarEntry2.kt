package app.collections.persistent

import app.collections.markers.PersistentMarker

/**
 * Walks an ordered map's builder from [nextKey] along the next links, giving each entry's
 * [BannerHelper]; [currentKey] is the key just reached, which [remove] removes from [builder].
 */
class BarEntry2(
    private var nextKey: Any?,
    val builder: PersistentHashMapBuilder,
) : MutableIterator<BannerHelper> {
    var currentKey: Any? = PersistentMarker.NONE
        private set
    private var index = 0
    private var canRemove = false

    override fun hasNext(): Boolean = index < builder.size

    override fun next(): BannerHelper {
        if (!hasNext()) throw NoSuchElementException()
        val links = builder.mutableHashMap[nextKey] as BannerHelper? ?: throw ConcurrentModificationException()
        currentKey = nextKey
        nextKey = links.next
        index++
        canRemove = true
        return links
    }

    override fun remove() {
        check(canRemove) { "next() was not called, or the entry was already removed" }
        builder.remove(currentKey)
        index--
        canRemove = false
    }
}
