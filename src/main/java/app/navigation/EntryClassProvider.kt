/*
 * Describes how entries of one class are shown: the class, a function that derives a content key
 * from an entry, metadata and composable content. Equality and hashing cover all four fields.
 */
package app.navigation

import androidx.compose.runtime.Composable
import kotlin.reflect.KClass

class EntryClassProvider<T : Any>(
    val clazz: KClass<out T>,
    val clazzContentKey: (T) -> Any,
    val metadata: Map<String, Any>,
    val content: @Composable (T) -> Unit,
) {
    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else if (other is EntryClassProvider<*>) {
            // Lambdas without their own equals match here only when they are the same instance.
            this@EntryClassProvider.clazz == other.clazz &&
                    this@EntryClassProvider.clazzContentKey == other.clazzContentKey &&
                    this@EntryClassProvider.metadata == other.metadata &&
                    this@EntryClassProvider.content == other.content
        } else false

    override fun hashCode(): Int {
        var result = clazz.hashCode()
        result = 31 * result + clazzContentKey.hashCode()
        result = 31 * result + metadata.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String =
        "EntryClassProvider(clazz=$clazz, clazzContentKey=$clazzContentKey, metadata=$metadata, content=$content)"
}
