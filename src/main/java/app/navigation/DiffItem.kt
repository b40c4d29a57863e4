/*
 * Holds one navigation entry: a key, a content key, metadata and the composable that draws it.
 * Content passes key to that composable, and the secondary constructor copies another item's
 * fields with new content.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.NavKey

class DiffItem<T : Any>(
    val key: T,
    val contentKey: Any,
    val metadata: Map<String, Any>,
    val content: @Composable (T) -> Unit
) {
    constructor(other: DiffItem<T>, content: @Composable (T) -> Unit) : this(other.key, other.contentKey, other.metadata, content)

    @Composable
    fun Content() {
        content(key)
    }

    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else if (other == null) false
        else if (this::class != other::class) false
        else {
            (other as DiffItem<*>).let {
                // content is compared by reference, so items with equal keys and metadata but
                // different lambda instances are unequal.
                this@DiffItem.key == it.key &&
                        this@DiffItem.contentKey == it.contentKey &&
                        this@DiffItem.metadata == it.metadata &&
                        this@DiffItem.content === it.content
            }
        }

    override fun hashCode(): Int {
        var result = key.hashCode() * 31
        result = contentKey.hashCode() * 31 + result
        result = metadata.hashCode() * 31 + result
        result = content.hashCode() * 31 + result
        return result
    }

    override fun toString(): String =
        "DiffItem(key=$key, contentKey=$contentKey, metadata=$metadata, content=$content)"
}
