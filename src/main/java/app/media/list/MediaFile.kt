/*
 * Holds a media entry with a fixed id and mutable uri and link strings, and equality and hashing
 * cover all three fields.
 */
package app.media.list

class MediaFile(val id: Int) {
    /**
     * An empty uri makes MediaFilesAdapter show mediaFilePlease instead of the image. Because uri
     * and link feed hashCode, changing either after the object is placed in a hash-based
     * collection leaves it under a stale hash.
     */
    var uri = ""
    var link = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaFile) return false

        if (id != other.id) return false
        if (uri != other.uri) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + link.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaFile(id=$id, uri=$uri, link=$link)"
    }
}
