package app.collections.trie

/**
 * An immutable hash map: [plusEntry] gives a new map and leaves this one unchanged. Its entries
 * are in [root].
 */
class HashTrie(
    @JvmField val root: TrieNode,
    override val size: Int,
) : AbstractMap<Any?, Any?>() {
    override val entries: Set<Map.Entry<Any?, Any?>>
        get() = root.map.entries

    override fun containsKey(key: Any?): Boolean = root.map.containsKey(key)

    override operator fun get(key: Any?): Any? = root.map[key]

    /** This map with [key] set to [value]; this map itself when the key already holds that instance. */
    fun plusEntry(key: Any?, value: Any?): HashTrie {
        val had = root.map.containsKey(key)
        if (had && root.map[key] === value) return this
        val map = LinkedHashMap(root.map)
        map[key] = value
        return HashTrie(TrieNode(map, null), if (had) size else size + 1)
    }

    companion object {
        @JvmField
        val EMPTY: HashTrie = HashTrie(TrieNode(emptyMap(), null), 0)
    }
}
