/*
 * Serializer for FeedImageDetail with two required elements, postId at index 0 and imageUrl at
 * index 1. serialize writes both in index order with primitive element calls. deserialize takes
 * them in whatever order the decoder reports, marks each in a bit of seen, and throws a
 * missing-field exception unless both arrived.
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

object FeedImageDetailSerializer : GeneratedSerializer<FeedImageDetail> {
    /**
     * The serial name differs from the one in ProfileImageDetailSerializer, so the two routes
     * carry different names even though their fields match; 2 is the element count.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.Feed.ImageDetail",
        this,
        2,
    ).apply {
        // Registration order fixes the indexes 0 and 1 used by serialize and deserialize.
        addElement("postId", false)
        addElement("imageUrl", false)
    }

    override fun serialize(encoder: Encoder, value: FeedImageDetail) {
        val composite = encoder.beginStructure(descriptor)

        composite.encodeLongElement(descriptor, 0, value.postId)
        composite.encodeStringElement(descriptor, 1, value.imageUrl)

        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FeedImageDetail {
        val composite = decoder.beginStructure(descriptor)

        // Placeholder for the primitive; the seen check keeps this 0 from reaching the result.
        var postId = 0L
        var imageUrl: String? = null
        // Bit 1 marks postId and bit 2 marks imageUrl; 3 means both were read.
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
            // Input with only postId leaves seen at 1, and 1 and 3 is 1, not 3, so this throws;
            // with both keys present seen is 3.
            throwMissingFieldException(seen, 3, descriptor)
        }

        return FeedImageDetail(
            postId = postId,
            imageUrl = imageUrl!!,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            LongSerializer,
            StringSerializer,
        )
    }
}
