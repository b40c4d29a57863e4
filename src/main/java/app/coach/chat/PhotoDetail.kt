/*
 * Navigation key that carries a photo string and its id, and is serialized through
 * PhotoDetailSerializer. The decoder builds it through the secondary constructor, which checks
 * that both fields were read before they are cast to String.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.coach.chat

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PhotoDetailSerializer::class)
data class PhotoDetail(
    val photo: String,
    val photoId: String
) : androidx.navigation3.runtime.NavKey {

    // Used by the deserializer; seen holds one bit per decoded field.
    constructor(seen: Int, photo: String?, photoId: String?) : this(
        photo.also {
            // Bit 1 is photo and bit 2 is photoId, so both must be set. For example, seen = 1
            // means photoId was never decoded, and this throws before the cast.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, PhotoDetailSerializer.descriptor)
            }
        } as String,
        photoId as String
    )

    companion object {

        fun serializer(): KSerializer<PhotoDetail> {
            return PhotoDetailSerializer
        }
    }
}
