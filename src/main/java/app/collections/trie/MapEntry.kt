package app.collections.trie

import app.collections.persistent.BannerHelper

/**
 * An entry of an ordered map's builder, as its entry iterator gives it: [setValue] writes the new
 * value into [map] under [key], keeping the entry's links to its neighbours.
 */
class MapEntry(
    private val map: HashTrieBuilder,
    override val key: Any?,
    private var links: BannerHelper,
) : MutableMap.MutableEntry<Any?, Any?> {
    override val value: Any?
        get() = links.value

    override fun setValue(newValue: Any?): Any? {
        val old = links.value
        links = BannerHelper(newValue, links.previous, links.next)
        map[key] = links
        return old
    }

    override fun equals(other: Any?): Boolean =
        other is Map.Entry<*, *> && other.key == key && other.value == value

    override fun hashCode(): Int = key.hashCode() xor value.hashCode()

    override fun toString(): String = "$key=$value"
}
