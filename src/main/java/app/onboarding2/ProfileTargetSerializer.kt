/*
 * Converts a ProfileTarget to a one-element structure holding its String profileId, and back
 * again. It uses the serialization library's internal plugin-serializer types, which explains the
 * suppressed visibility errors and the internal-API opt-in. serialize writes profileId as element
 * 0 between beginStructure and endStructure. deserialize reads element indices until -1, sets bit
 * 1 of bits0 when profileId arrives, and throws UnknownFieldException on any other index. It hands
 * the mask and the possibly null string to ProfileTarget's (bits0, profileId) constructor.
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
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

@OptIn(InternalSerializationApi::class)
object ProfileTargetSerializer :
    GeneratedSerializer<ProfileTarget> {
    override
    val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.dalrivo.technologies.Draleto.refactor.ui.social.report.ui.SocialReportTarget.Profile", this, 1).apply {
            // Element 0 is profileId, and false declares it required, not optional.
            addElement("profileId", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun deserialize(decoder: Decoder): ProfileTarget {
        val structuralDecoder = decoder.beginStructure(descriptor)
        var index = 0
        var bits0 = 0
        // Starts null and stays null when profileId is missing. The ProfileTarget constructor then
        // sees bit 1 unset and throws the missing-field exception before the null is dereferenced.
        var local0: String? = null
        var inputDone = false
        while (!inputDone) {
            index = structuralDecoder.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    local0 = structuralDecoder.decodeStringElement(descriptor, 0)
                    bits0 = bits0 or 1
                }

                -1 -> inputDone = true
                else -> throw UnknownFieldException(index)
            }
        }
        structuralDecoder.endStructure(descriptor)
        return ProfileTarget(
            bits0 = bits0,
            profileId = local0,

            )
    }

    override fun serialize(encoder: Encoder, value: ProfileTarget) {
        val structuralEncoder = encoder.beginStructure(descriptor)
        structuralEncoder.encodeStringElement(descriptor, 0, value.profileId)
        structuralEncoder.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer)
    }
}
