package app.collections.markers

/**
 * An identity token of the persistent maps. A builder owns the nodes it made under its own marker
 * and may edit them in place; a node under any other marker is shared and is copied before an
 * edit. [NONE] stands for "no key" at the ends of an ordered map's chain.
 */
class PersistentMarker {
    companion object {
        /** No key: the previous link of the first entry and the next link of the last. */
        @JvmField
        val NONE: PersistentMarker = PersistentMarker()
    }
}
