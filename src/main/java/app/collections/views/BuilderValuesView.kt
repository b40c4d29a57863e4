package app.collections.views

import app.collections.persistent.PersistentHashMapBuilder
import app.collections.persistent.PersistentMapIterator

/** The values of an ordered map's builder, in the order of their keys; removing one removes its entry. */
class BuilderValuesView(
    private val builder: PersistentHashMapBuilder,
) : AbstractMutableCollection<Any?>() {
    override val size: Int
        get() = builder.size

    override fun add(element: Any?): Boolean = throw UnsupportedOperationException()

    override fun clear() = builder.clear()

    override fun contains(element: Any?): Boolean = builder.containsValue(element)

    override fun iterator(): MutableIterator<Any?> = PersistentMapIterator(builder, 2)
}
