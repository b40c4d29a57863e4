/*
 * Converts a PostTarget to a one-element structure holding its Long postId, and back again. It is
 * built on the serialization library's internal plugin-serializer classes, hence the suppressed
 * visibility errors and the internal-API opt-in. serialize writes postId as element 0 between
 * beginStructure and endStructure. deserialize loops on decodeElementIndex until -1, marks bit 1
 * of bits0 when postId is decoded, then builds the result through PostTarget's (bits0, postId)
 * constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

@OptIn(InternalSerializationApi::class)
object PostTargetSerializer :
    GeneratedSerializer<PostTarget> {
    override
    val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.dalrivo.technologies.Draleto.refactor.ui.social.report.ui.SocialReportTarget.Post", this, 1).apply {
            addElement("postId", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun deserialize(decoder: Decoder): PostTarget {
        val structuralDecoder = decoder.beginStructure(descriptor)
        var index = 0
        // Only bit 1 is used, since there is one element. Missing input leaves bits0 at 0 and
        // local0 at 0L, and any other index throws UnknownFieldException.
        var bits0 = 0
        var local0 = 0L
        var inputDone = false
        while (!inputDone) {
            index = structuralDecoder.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    local0 = structuralDecoder.decodeLongElement(descriptor, 0)
                    bits0 = bits0 or 1
                }

                -1 -> inputDone = true
                else -> throw UnknownFieldException(index)
            }
        }
        structuralDecoder.endStructure(descriptor)
        return PostTarget(
            bits0 = bits0,
            postId = local0,

            )
    }

    override fun serialize(encoder: Encoder, value: PostTarget) {
        val structuralEncoder = encoder.beginStructure(descriptor)
        structuralEncoder.encodeLongElement(descriptor, 0, value.postId)
        structuralEncoder.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(LongSerializer)
    }
}
