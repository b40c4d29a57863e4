package app.fuzzy

/**
 * One character node of FuzzySearch's trie (the delegate of ProxyAdapter kind 2 is its root).
 * A node that ends an indexed term is marked [isWord], keeps the normalized [word] and the
 * [items] whose terms end here.
 */
class TrieNode {
    val children: HashMap<Char, TrieNode> = HashMap()
    var isWord: Boolean = false
    var word: String = ""
    val items: ArrayList<Any?> = ArrayList()
}
