package app.collections.trie

import app.collections.markers.PersistentMarker

/**
 * The entries of a [HashTrie]. A node is never changed once a trie holds it; the builder that
 * made a node under its [ownership] edits that node in place until it builds.
 */
class TrieNode(
    @JvmField val map: Map<Any?, Any?>,
    @JvmField val ownership: PersistentMarker?,
) {
    /** Same keys, and each key's values equal by [equal] (this node's value first). */
    fun equalsWith(other: TrieNode, equal: (Any?, Any?) -> Boolean): Boolean {
        if (this === other) return true
        if (map.size != other.map.size) return false
        return map.all { (key, value) -> other.map.containsKey(key) && equal(value, other.map[key]) }
    }
}
