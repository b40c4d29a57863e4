/*
 * Walks a builder's entries in insertion order from its firstKey, all through one BarEntry2. Kind
 * 0 yields MapEntry objects over the builder's trie, kind 1 the current key, and any other kind
 * the stored value.
 */
package app.collections.persistent

import app.collections.trie.MapEntry

class PersistentMapIterator(
    map: PersistentHashMapBuilder,
    private val kind: Int,
) : MutableIterator<Any?> {
    private val delegate = BarEntry2(map.firstKey, map)

    override fun hasNext(): Boolean = when (kind) {
        0 -> delegate.hasNext()
        1 -> delegate.hasNext()
        else -> delegate.hasNext()
    }

    override fun next(): Any? = when (kind) {
        0 -> {
            val iterator = delegate
            val key = iterator.next()
            MapEntry(iterator.builder.mutableHashMap, iterator.currentKey, key)
        }
        1 -> {
            delegate.next()
            delegate.currentKey
        }
        else -> delegate.next().value
    }

    override fun remove() {
        when (kind) {
            0 -> delegate.remove()
            1 -> delegate.remove()
            else -> delegate.remove()
        }
    }
}
