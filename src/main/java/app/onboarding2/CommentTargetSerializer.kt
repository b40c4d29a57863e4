/*
 * Converts a CommentTarget to a one-element structure holding its Long commentId, and back again.
 * It uses the serialization library's internal plugin-serializer types, which is why visibility
 * errors are suppressed and the internal API is opted into. serialize writes element 0 between
 * beginStructure and endStructure. deserialize calls decodeElementIndex until it returns -1,
 * recording in bits0 which elements arrived. It then passes that mask and the value to
 * CommentTarget's (bits0, commentId) constructor.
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
object CommentTargetSerializer :
    GeneratedSerializer<CommentTarget> {
    override
    val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.dalrivo.technologies.Draleto.refactor.ui.social.report.ui.SocialReportTarget.Comment", this, 1).apply {
            addElement("commentId", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun deserialize(decoder: Decoder): CommentTarget {
        val structuralDecoder = decoder.beginStructure(descriptor)
        var index = 0
        // Bit 1 of bits0 records that commentId was read. If commentId never arrives, bits0 stays
        // 0 and local0 keeps 0L.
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
        return CommentTarget(
            bits0 = bits0,
            commentId = local0,

            )
    }

    override fun serialize(encoder: Encoder, value: CommentTarget) {
        val structuralEncoder = encoder.beginStructure(descriptor)
        structuralEncoder.encodeLongElement(descriptor, 0, value.commentId)
        structuralEncoder.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(LongSerializer)
    }
}
