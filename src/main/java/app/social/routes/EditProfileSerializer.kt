/*
 * Serializer for EditProfile with one required element, profile, read and written through
 * ProfileSerializer. serialize always writes it. deserialize reads elements until DECODE_DONE,
 * records in seen whether profile arrived, and throws a missing-field exception before building
 * the route if it did not.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.social.routes

import kotlinx.serialization.encoding.Encoder
import profilemodel.Profile
import profilemodel.ProfileSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object EditProfileSerializer : GeneratedSerializer<EditProfile> {
    /**
     * Fixed serial name independent of the Kotlin class name; element count 1.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.ProfileDetail.EditProfile",
        this,
        1,
    ).apply {
        // false makes profile required, which the seen check in deserialize enforces.
        addElement("profile", false)
    }

    override fun serialize(encoder: Encoder, value: EditProfile) {
        val composite = encoder.beginStructure(descriptor)

        composite.encodeSerializableElement(
            descriptor,
            0,
            ProfileSerializer,
            value.profile,
        )

        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EditProfile {
        val composite = decoder.beginStructure(descriptor)

        // Nullable only while decoding; the seen check guarantees a value before the non-null
        // assertion.
        var profile: Profile? = null
        // Bit 1 means profile was read; with one element, assigning 1 has the same effect as
        // setting that bit.
        var seen = 0

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    profile = composite.decodeSerializableElement(
                        descriptor,
                        0,
                        ProfileSerializer,
                        profile,
                    )
                    seen = 1
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        // profile is required
        if ((seen and 1) != 1) {
            // Input with no profile key leaves seen at 0, and 0 and 1 is 0, so this throws; the
            // mask lets it name profile from the descriptor.
            throwMissingFieldException(seen, 1, descriptor)
        }

        return EditProfile(
            profile = profile!!,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            ProfileSerializer,
        )
    }
}
