// Mirrors the plugin-generated serializer, so it uses the library's plugin-internal descriptor.
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.social.routes

import app.onboarding2.SocialReportTarget as OnboardingTarget
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Reads and writes Report as a one-element structure whose target is delegated to the sealed
 * serializer from Report.childSerializers.
 */
object ReportSerializer: GeneratedSerializer<Report> {
    override val descriptor: SerialDescriptor
    init {
            // The count 1 must equal the addElement calls, and the fixed serial name must stay
            // stable for data already encoded; false below marks target required.
            val pluginGeneratedSerialDescriptor =
                PluginGeneratedSerialDescriptor(
                    "com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.Report",
                    this, 1)
            pluginGeneratedSerialDescriptor.addElement("target", false)
            descriptor = pluginGeneratedSerialDescriptor
        }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Report.childSerializers()[0]
    )
    override fun deserialize(decoder: Decoder): Report {
        val cDecoder: CompositeDecoder = decoder.`beginStructure`(descriptor)
        // Fetched once before the loop so each target element is decoded with the same sealed
        // serializer.
        val serializers0 = Report.childSerializers()

        var local0: OnboardingTarget? = null

        var seenMask0 = 0

        l@while (true) {
                when (val elementIndex = cDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.Companion.DECODE_DONE ->  {
                        break@l
                    }

                    0 -> {
                        // The current local0 is passed as the previous value for formats that
                        // merge repeated elements; the cast restores the static type lost through
                        // KSerializer<*>.
                        local0 = cDecoder.decodeSerializableElement(
                            descriptor, 0, serializers0[0], local0
                        ) as OnboardingTarget
                        seenMask0 = seenMask0 or 0x1
                    }

                    else -> throw UnknownFieldException(elementIndex)
                }
        }

        cDecoder.`endStructure`(descriptor)
        // Input with no target leaves the mask at 0, and 0 and 0x1 is 0, so decoding fails here
        // instead of building a Report.
        if (0x1 != (seenMask0 and 0x1)) {
            throwMissingFieldException(seenMask0, 0x1, descriptor)
        }
        // The mask check guarantees local0 was assigned, so the assertion holds.
        return Report(target = local0!!)
    }
    override fun serialize(encoder: Encoder, value: Report) {
        val cEncoder: CompositeEncoder = encoder.`beginStructure`(descriptor)
        val serializers = Report.childSerializers()
        // The element array is untyped, so the serializer is cast unchecked to the target's type
        // before the target is encoded.
        cEncoder.encodeSerializableElement( descriptor, 0, serializers[0] as KSerializer<OnboardingTarget>, value.target)

        cEncoder.`endStructure`(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
