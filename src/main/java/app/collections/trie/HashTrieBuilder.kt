package app.collections.trie

import app.collections.markers.PersistentMarker

/**
 * The mutable form of a [HashTrie]. It starts from [source]'s [node] and copies that node on the
 * first edit (a node made under another [ownership] is shared); [build] gives a trie of the edits,
 * or [source] itself when nothing was changed.
 */
class HashTrieBuilder : AbstractMutableMap<Any?, Any?>() {
    var source: HashTrie = HashTrie.EMPTY
    var ownership: PersistentMarker = PersistentMarker()
    var node: TrieNode = HashTrie.EMPTY.root

    /** The number of entries: the size of [node], which a builder sets together with it. */
    var count: Int
        get() = node.map.size
        set(value) {
            require(value == node.map.size) { "count $value for a node of ${node.map.size} entries" }
        }

    override val size: Int
        get() = count

    /** The node's entries, copied first unless this builder made the node. */
    private fun ownEntries(): MutableMap<Any?, Any?> {
        if (node.ownership !== ownership) {
            node = TrieNode(LinkedHashMap(node.map), ownership)
        }
        @Suppress("UNCHECKED_CAST")
        return node.map as MutableMap<Any?, Any?>
    }

    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() = ownEntries().entries

    override fun containsKey(key: Any?): Boolean = node.map.containsKey(key)

    override operator fun get(key: Any?): Any? = node.map[key]

    override fun put(key: Any?, value: Any?): Any? = ownEntries().put(key, value)

    override fun remove(key: Any?): Any? =
        if (node.map.containsKey(key)) ownEntries().remove(key) else null

    override fun clear() {
        node = HashTrie.EMPTY.root
    }

    fun build(): HashTrie {
        if (node !== source.root) {
            source = HashTrie(node, node.map.size)
            // The built trie shares the node, so a later edit copies it again.
            ownership = PersistentMarker()
        }
        return source
    }
}
