// Mirrors the plugin-generated serializer, so it uses the library's plugin-internal descriptor and primitives.
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.social.routes

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Reads and writes ImageDetail as a two-element structure; indices 0 and 1 must agree across the
 * descriptor, childSerializers, deserialize and serialize.
 */
object ImageDetailSerializer: GeneratedSerializer<ImageDetail> {
    override val descriptor: SerialDescriptor

    init {
            // The serial name is a fixed string rather than the class name, so data already
            // encoded depends on it staying unchanged; the count 2 must equal the addElement calls
            // below.
            val pluginGeneratedSerialDescriptor =
                PluginGeneratedSerialDescriptor("com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.GroupDetail.ImageDetail", this, 2)
            // Added in index order; false marks each element required.
            pluginGeneratedSerialDescriptor.addElement("postId", false)
            pluginGeneratedSerialDescriptor.addElement("imageUrl", false)
            descriptor = pluginGeneratedSerialDescriptor
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        StringSerializer
    )
    override fun deserialize(decoder: Decoder): ImageDetail {
        val cDecoder: CompositeDecoder = decoder.`beginStructure`(descriptor)

        // Placeholders until the matching element arrives; bit 0x1 of the mask marks postId seen
        // and 0x2 marks imageUrl seen.
        var local0: Long = 0L
        var local1: String? = null

        var seenMask0 = 0

        // Formats may return elements in any order, so the loop dispatches on index until
        // DECODE_DONE; an index beyond 1 is rejected.
        l@while (true) {
                when (val elementIndex = cDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.Companion.DECODE_DONE ->  {
                        break@l
                    }

                    0 -> {
                        local0 = cDecoder.decodeLongElement(
                            descriptor, 0
                        )

                        seenMask0 = seenMask0 or 0x1
                    }

                    1 -> {
                        local1 = cDecoder.decodeStringElement(
                            descriptor, 1
                        )

                        seenMask0 = seenMask0 or 0x2
                    }

                    else -> throw UnknownFieldException(elementIndex)
                }
        }

        cDecoder.`endStructure`(descriptor)
        // Example: input with only postId leaves the mask at 0x1, and 0x1 and 0x3 is 0x1, not 0x3,
        // so the missing-field exception reports imageUrl.
        if (0x3 != (seenMask0 and 0x3)) {
            throwMissingFieldException(seenMask0, 0x3, descriptor)
        }
        // The mask check above guarantees local1 was assigned, so the non-null assertion holds.
        return ImageDetail(postId = local0, imageUrl = local1!!)
    }
    /**
     * Writes both elements unconditionally in index order, since neither has a default to omit.
     */
    override fun serialize(encoder: Encoder, value: ImageDetail) {
        val cEncoder: CompositeEncoder = encoder.`beginStructure`(descriptor)

        cEncoder.`encodeLongElement`(descriptor, 0, value.postId)
        cEncoder.`encodeStringElement`(descriptor, 1, value.imageUrl)
        cEncoder.`endStructure`(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
