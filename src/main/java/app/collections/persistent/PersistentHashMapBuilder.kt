/*
 * Edits an insertion-ordered map in place and turns it back into a PersistentHashMap. The
 * HashTrieBuilder starts on the source map's root and size under a fresh PersistentMarker. put and
 * remove keep the BannerHelper links and the firstKey and lastKey ends in step. build wraps the
 * resulting trie, and reuses the last map when the trie object is unchanged.
 */
package app.collections.persistent

import app.collections.api.MapBuilder
import app.collections.api.MealSelectionMap
import app.collections.markers.PersistentMarker
import app.collections.trie.EntriesView
import app.collections.trie.HashTrie
import app.collections.trie.HashTrieBuilder
import app.collections.trie.KeysView
import app.collections.views.BuilderValuesView

class PersistentHashMapBuilder(
    map: PersistentHashMap,
) : AbstractMutableMap<Any?, Any?>(), MapBuilder {
    /**
     * Holds the last map returned by build, or the source map before any build; build compares its
     * trie against this one.
     */
    var persistentMap: PersistentHashMap = map
    var firstKey: Any? = map.firstKey
    var lastKey: Any? = map.lastKey

    val mutableHashMap: HashTrieBuilder = HashTrieBuilder().also {
        it.source = map.hashMap
        it.ownership = PersistentMarker()
        it.node = map.hashMap.root
        it.count = map.hashMap.size
    }

    override fun remove(key: Any?): Any? {
        // Unlinking: removing b from a, b, c points a's next at c and c's previous at a. A
        // neighbour equal to PersistentMarker.NONE means b was an end, so firstKey or lastKey
        // moves instead. A missing key returns null and leaves the ends alone.
        val removed = mutableHashMap.remove(key) as BannerHelper? ?: return null
        val operationOwnership = PersistentMarker.NONE
        var nextKey = removed.next
        var prevKey = removed.previous
        if (prevKey !== operationOwnership) {
            val prev = mutableHashMap[prevKey] as BannerHelper
            mutableHashMap.put(prevKey, BannerHelper(prev.value, prev.previous, nextKey))
        } else {
            firstKey = nextKey
        }

        if (nextKey !== operationOwnership) {
            val next = mutableHashMap[nextKey] as BannerHelper
            mutableHashMap.put(nextKey, BannerHelper(next.value, prevKey, next.next))
        } else {
            lastKey = prevKey
        }

        return removed.value
    }

    override fun remove(key: Any?, value: Any?): Boolean {
        val existing = mutableHashMap[key] as BannerHelper? ?: return false
        // The value is checked with equals, not identity, before the single-key remove runs.
        if (existing.value != value) return false
        remove(key)
        return true
    }

    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() = EntriesView(this)

    override val keys: MutableSet<Any?>
        get() = KeysView(this)

    override fun build(): MealSelectionMap {
        val trie = mutableHashMap.build()
        // If no write changed the trie, build returns the same trie object, so the earlier map is
        // handed back again.
        if (trie !== persistentMap.hashMap) {
            persistentMap = PersistentHashMap(
                firstKey = firstKey,
                lastKey = lastKey,
                hashMap = trie,
            )
        }
        return persistentMap
    }

    override val size: Int
        get() = mutableHashMap.size

    override fun clear() {
        mutableHashMap.clear()
        // Both ends go back to the empty marker, so the next put takes the empty-map branch.
        firstKey = PersistentMarker.NONE
        lastKey = PersistentMarker.NONE
    }

    override fun containsKey(key: Any?): Boolean = mutableHashMap.containsKey(key)

    override val values: MutableCollection<Any?>
        get() = BuilderValuesView(this)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Map<*, *> || mutableHashMap.size != other.size) return false

        val base = mutableHashMap
        return when (other) {
            is PersistentHashMap -> base.node.equalsWith(other.hashMap.root, EntryEqualityFunction.PAIR_ENTRY_EQUAL)
            is PersistentHashMapBuilder -> base.node.equalsWith(other.mutableHashMap.node, EntryEqualityFunction.PAIR_ENTRY_EQUAL_ALT)
            is HashTrie -> base.node.equalsWith(other.root, EntryEqualityFunction.KEY_ENTRY_EQUAL)
            is HashTrieBuilder -> base.node.equalsWith(other.node, EntryEqualityFunction.KEY_ENTRY_EQUAL_ALT)
            else -> {
                require(size == other.size)
                if (other.isEmpty()) return true
                // For any other Map, each entry must match by value. A null value counts only if
                // the key is really present here, so an absent key is not mistaken for a null
                // entry.
                other.entries.all { (key, value) -> this[key] == value && (value != null || containsKey(key)) }
            }
        }
    }

    override operator fun get(key: Any?): Any? {
        val banner = mutableHashMap[key] as BannerHelper?
        return banner?.value
    }

    override fun hashCode(): Int = entries.hashCode()

    override fun put(key: Any?, value: Any?): Any? {
        val existing = mutableHashMap[key] as BannerHelper?
        if (existing != null) {
            val previous = existing.value
            if (previous !== value) {
                mutableHashMap[key] = BannerHelper(value, existing.previous, existing.next)
            }
            return previous
        }

        if (isEmpty()) {
            firstKey = key
            lastKey = key
            mutableHashMap[key] = BannerHelper(value)
            return null
        }

        // Appends after the current tail: the tail gains a next link to key, and the new entry
        // points back at the old lastKey. Only after that does lastKey move.
        val last = mutableHashMap[lastKey] as BannerHelper
        mutableHashMap[lastKey] = BannerHelper(last.value, last.previous, key)
        mutableHashMap[key] = BannerHelper(value, lastKey)
        lastKey = key
        return null
    }
}
