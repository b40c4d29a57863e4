/*
 * Serializer for ImageDetailRoute with the same two required elements as
 * FeedImageDetailSerializer, postId then imageUrl, under its own serial name. serialize writes
 * both in index order. deserialize reads them in any order, marks each in seen, and throws a
 * missing-field exception unless both were present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.social.routes

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object ProfileImageDetailSerializer : GeneratedSerializer<ImageDetailRoute> {
    /**
     * This serial name differs from the feed image route's, so the two same-shaped routes carry
     * different names; 2 elements.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.ProfileDetail.ImageDetail",
        this,
        2,
    ).apply {
        // Both are false, so neither may be omitted; this order sets indexes 0 and 1.
        addElement("postId", false)
        addElement("imageUrl", false)
    }

    override fun serialize(encoder: Encoder, value: ImageDetailRoute) {
        val composite = encoder.beginStructure(descriptor)

        composite.encodeLongElement(descriptor, 0, value.postId)
        composite.encodeStringElement(descriptor, 1, value.imageUrl)

        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ImageDetailRoute {
        val composite = decoder.beginStructure(descriptor)

        // 0 is only a placeholder; the seen check stops it from being returned.
        var postId = 0L
        var imageUrl: String? = null
        // Bit 1 is for postId and bit 2 for imageUrl; or-ing keeps earlier bits whichever order
        // the keys arrive in.
        var seen = 0

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    postId = composite.decodeLongElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    imageUrl = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        // postId and imageUrl are both required
        if ((seen and 3) != 3) {
            // With only imageUrl present seen is 2, and 2 and 3 is 2, so this throws.
            throwMissingFieldException(seen, 3, descriptor)
        }

        return ImageDetailRoute(
            postId = postId,
            imageUrl = imageUrl!!,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    /**
     * Serializers in index order, matching the descriptor's elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            LongSerializer,
            StringSerializer,
        )
    }
}
