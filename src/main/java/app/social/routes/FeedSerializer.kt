@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.social.routes

import com.facebook.appevents.g_2
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.KSerializer

object FeedSerializer : GeneratedSerializer<SocialRoutes.Feed> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.Feed",
        this,
        1,
    ).apply {
        // Optional: input may omit it, and deserialize then falls back to CarbsOptions.
        addElement("startDestination", true)
    }

    override fun serialize(encoder: g_2, value: SocialRoutes.Feed) {
        val composite = encoder.w(descriptor)

        // Left out when equal to the CarbsOptions default, unless K0 returns true; this default
        // must match the fallback in deserialize.
        if (composite.K0(descriptor) || value.startDestination != SocialRoutes.Vertical.CarbsOptions) {
            composite.Z(
                descriptor,
                0,
                SocialRoutes.Feed.routeDescriptors[0],
                value.startDestination,
            )
        }

        composite.e0(descriptor)
    }

    override fun deserialize(decoder: Decoder): SocialRoutes.Feed {
        val composite = decoder.beginStructure(descriptor)

        var startDestination: NavRoute? = null

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                // A repeated key decodes again, with the earlier result passed as the previous
                // value.
                0 -> startDestination = composite.decodeSerializableElement(
                    descriptor,
                    0,
                    SocialRoutes.Feed.routeDescriptors[0],
                    startDestination,
                )
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        // An absent field yields CarbsOptions, the same default that serialize leaves out.
        return SocialRoutes.Feed(
            startDestination = startDestination ?: SocialRoutes.Vertical.CarbsOptions,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One entry per element, in element index order.
        return arrayOf(
            SocialRoutes.Feed.routeDescriptors[0],
        )
    }
}
