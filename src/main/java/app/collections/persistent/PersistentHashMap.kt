/*
 * Keeps an immutable map that remembers insertion order. Each value sits in the trie wrapped in a
 * BannerHelper that carries the keys of its previous and next neighbours, while firstKey and
 * lastKey name the two ends. Reads unwrap the BannerHelper, withEntry returns a new map built with
 * plusEntry, and builder hands over to a mutable builder whose build gives a map of this type
 * back. PersistentMarker.NONE fills both end keys of the empty map.
 */
package app.collections.persistent

import app.collections.api.MapBuilder
import app.collections.api.MealSelectionMap
import app.collections.markers.PersistentMarker
import app.collections.trie.HashTrie
import app.collections.trie.HashTrieBuilder
import app.collections.trie.ValuesView
import app.planner.DailyRecordEntry

class PersistentHashMap(
    @JvmField val firstKey: Any?,
    @JvmField val lastKey: Any?,
    @JvmField val hashMap: HashTrie,
) : AbstractMap<Any?, Any?>(), MealSelectionMap {
    override val entries: Set<Map.Entry<Any?, Any?>>
        get() = PersistentMapView(this, 0)

    override val keys: Set<Any?>
        get() = PersistentMapView(this, 1)

    override val size: Int
        get() = hashMap.size

    override fun containsKey(key: Any?): Boolean = hashMap.containsKey(key)

    override fun builder(): MapBuilder = PersistentHashMapBuilder(this)

    override val values: Collection<Any?>
        get() = ValuesView(this)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Map<*, *> || size != other.size) return false

        val base = hashMap
        // Tries of the same size are compared node by node. A PersistentHashMap or builder holds
        // BannerHelpers on both sides, while a bare HashTrie or HashTrieBuilder is taken to hold
        // plain values, so the kind passed matches the other side.
        return when (other) {
            is PersistentHashMap -> base.root.equalsWith(other.hashMap.root, EntryEqualityFunction.PAIR_KEY_EQUAL)
            is PersistentHashMapBuilder -> base.root.equalsWith(other.mutableHashMap.node, EntryEqualityFunction.PAIR_KEY_EQUAL_ALT)
            is HashTrie -> base.root.equalsWith(other.root, EntryEqualityFunction.VALUE_EQUAL)
            is HashTrieBuilder -> base.root.equalsWith(other.node, EntryEqualityFunction.VALUE_EQUAL_ALT)
            else -> super.equals(other)
        }
    }

    override operator fun get(key: Any?): Any? {
        val banner = hashMap.get(key) as BannerHelper?
        return banner?.value
    }

    override fun withEntry(key: String, value: DailyRecordEntry): MealSelectionMap {
        if (isEmpty()) {
            return PersistentHashMap(
                firstKey = key,
                lastKey = key,
                hashMap = hashMap.plusEntry(key, BannerHelper(value))
            )
        }

        // A key already present keeps its place in the order: the new wrapper reuses the old
        // links, and the very same value object returns this unchanged.
        val existing = hashMap.get(key) as BannerHelper?
        if (existing != null) {
            if (existing.value === value) return this
            return PersistentHashMap(
                firstKey = firstKey,
                lastKey = lastKey,
                hashMap = hashMap.plusEntry(key, BannerHelper(value, existing.previous, existing.next))
            )
        }

        // Appending a new key: with order a, b and new key c, b's wrapper is rewritten to point
        // next at c, and c is added pointing back at b. The new map then has c as lastKey.
        val tail = hashMap.get(lastKey) as BannerHelper
        val updated = hashMap.plusEntry(lastKey, BannerHelper(tail.value, tail.previous, key))
            .plusEntry(key, BannerHelper(value, lastKey))

        return PersistentHashMap(
            firstKey = firstKey,
            lastKey = key,
            hashMap = updated
        )
    }

    companion object {
        val EMPTY: PersistentHashMap = PersistentHashMap(
            firstKey = PersistentMarker.NONE,
            lastKey = PersistentMarker.NONE,
            hashMap = HashTrie.EMPTY,
        )
    }
}
