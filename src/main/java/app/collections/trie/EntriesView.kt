package app.collections.trie

import app.collections.persistent.PersistentHashMapBuilder
import app.collections.persistent.PersistentMapIterator

/** The entries of an ordered map's builder, in insertion order; removing one removes its key. */
class EntriesView(
    private val builder: PersistentHashMapBuilder,
) : AbstractMutableSet<MutableMap.MutableEntry<Any?, Any?>>() {
    override val size: Int
        get() = builder.size

    override fun add(element: MutableMap.MutableEntry<Any?, Any?>): Boolean = throw UnsupportedOperationException()

    override fun clear() = builder.clear()

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): MutableIterator<MutableMap.MutableEntry<Any?, Any?>> =
        PersistentMapIterator(builder, 0) as MutableIterator<MutableMap.MutableEntry<Any?, Any?>>

    override fun contains(element: MutableMap.MutableEntry<Any?, Any?>): Boolean =
        builder.containsKey(element.key) && builder[element.key] == element.value

    override fun remove(element: MutableMap.MutableEntry<Any?, Any?>): Boolean =
        builder.remove(element.key, element.value)
}
