/*
 * Converts a GroupTarget to a one-element structure holding its Long groupId, and back again. It
 * relies on the serialization library's internal plugin-serializer types, so visibility errors are
 * suppressed and the internal API is opted into. serialize writes element 0 inside a begin/end
 * structure pair. deserialize reads element indices until the decoder reports -1, sets bit 1 of
 * bits0 when groupId is seen, and passes the mask and value to GroupTarget's (bits0, groupId)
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
object GroupTargetSerializer :
    GeneratedSerializer<GroupTarget> {
    override
    val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.dalrivo.technologies.Draleto.refactor.ui.social.report.ui.SocialReportTarget.Group", this, 1).apply {
            addElement("groupId", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun deserialize(decoder: Decoder): GroupTarget {
        val structuralDecoder = decoder.beginStructure(descriptor)
        var index = 0
        // Stays 0, with local0 left at 0L, when the input contains no groupId; an index other than
        // 0 or -1 throws UnknownFieldException.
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
        return GroupTarget(
            bits0 = bits0,
            groupId = local0,

            )
    }

    override fun serialize(encoder: Encoder, value: GroupTarget) {
        val structuralEncoder = encoder.beginStructure(descriptor)
        structuralEncoder.encodeLongElement(descriptor, 0, value.groupId)
        structuralEncoder.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(LongSerializer)
    }
}
