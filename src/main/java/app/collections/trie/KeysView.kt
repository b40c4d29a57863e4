package app.collections.trie

import app.collections.persistent.PersistentHashMapBuilder
import app.collections.persistent.PersistentMapIterator

/** The keys of an ordered map's builder, in insertion order; removing a key removes its entry. */
class KeysView(
    private val builder: PersistentHashMapBuilder,
) : AbstractMutableSet<Any?>() {
    override val size: Int
        get() = builder.size

    override fun add(element: Any?): Boolean = throw UnsupportedOperationException()

    override fun clear() = builder.clear()

    override fun iterator(): MutableIterator<Any?> = PersistentMapIterator(builder, 1)

    override fun contains(element: Any?): Boolean = builder.containsKey(element)

    override fun remove(element: Any?): Boolean {
        if (!builder.containsKey(element)) return false
        builder.remove(element)
        return true
    }
}
