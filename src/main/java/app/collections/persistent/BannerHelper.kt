package app.collections.persistent

import app.collections.markers.PersistentMarker

/**
 * A value of an ordered map as its hash trie holds it: the value with the keys before and after
 * it in insertion order ([PersistentMarker.NONE] at the ends).
 */
class BannerHelper(
    @JvmField val value: Any?,
    @JvmField val previous: Any? = PersistentMarker.NONE,
    @JvmField val next: Any? = PersistentMarker.NONE,
)
