/*
 * Hand-written serializer for CreatePost2 in the plugin's generated shape; the file-level Suppress
 * lets it use the internal kotlinx.serialization classes it imports. The descriptor declares one
 * optional element, group, at index 0. serialize writes group only when it is non-null or the
 * format asks for defaults. deserialize loops over decodeElementIndex until DECODE_DONE, so a
 * missing group comes back as null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.social.routes

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CreatePostSerializer2 : GeneratedSerializer<CreatePost2> {
    /**
     * The serial name is fixed here rather than taken from the Kotlin class, and the count 1 must
     * match the single addElement call below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.ProfileDetail.CreatePost",
        this,
        1,
    ).apply {
        // true marks group optional, so input without it decodes instead of failing.
        addElement("group", true)
    }

    override fun serialize(encoder: Encoder, value: CreatePost2) {
        val composite = encoder.beginStructure(descriptor)

        // A null group is left out unless shouldEncodeElementDefault says so, so null and absent read back alike.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.group != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                0,
                LongSerializer,
                value.group,
            )
        }

        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CreatePost2 {
        val composite = decoder.beginStructure(descriptor)

        // Starts null so absent input yields the same null the constructor defaults to.
        var group: Long? = null

        while (true) {
            // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> group = composite.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    LongSerializer,
                    group,
                )
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        return CreatePost2(
            group = group,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    /**
     * Element serializers in index order; the nullable wrapper matches the Long? property.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            LongSerializer.nullable,
        )
    }
}
