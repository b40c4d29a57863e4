/*
 * Navigation route carrying a contact profile and an image, encoded and decoded through
 * ImageDetailSerializer2.
 */
package app.social.routes

import androidx.navigation3.runtime.NavKey
import app.social.routes.NavRoute
import app.social.chat.ImageDetail
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import profilemodel.Profile
import kotlin.jvm.JvmStatic

@Serializable(with = ImageDetailSerializer2::class)
data class ImageDetail2(
    val contact: Profile,
    val image: ImageDetail,
) : SocialRoute, NavRoute, NavKey {
    // Used by the serializer; fails when a required field was not decoded.
    constructor(seen0: Int, contact: Profile?, image: ImageDetail?) : this(
        requireAllFields(seen0).let { contact!! },
        image!!,
    )

    /**
     * The text names ImageDetail rather than ImageDetail2, so logs show the route under that name.
     */
    override fun toString(): String = "ImageDetail(contact=$contact, image=$image)"

    companion object {
        @OptIn(InternalSerializationApi::class)
        private fun requireAllFields(seen0: Int) {
            // Bit 0 marks contact and bit 1 marks image as decoded, and seen0 and 3 equals 3 only
            // when both are set. For example seen0 = 1 (contact only) gives 1, so the call throws.
            if (3 != (seen0 and 3)) {
                throwMissingFieldException(seen0, 3, ImageDetailSerializer2.descriptor)
            }
        }

        @JvmStatic
        fun serializer(): KSerializer<ImageDetail2> = ImageDetailSerializer2
    }
}
