/*
 * Serializer for Feed with one optional element, startDestination, typed as the NavRoute interface
 * and handled by a PolymorphicSerializer. serialize leaves it out when it equals
 * FeedRoute.INSTANCE, unless the format encodes defaults. deserialize puts FeedRoute.INSTANCE back
 * when the element is absent, so both paths agree on that default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.social.routes

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer

object FeedSerializer : GeneratedSerializer<Feed> {
    /**
     * Fixed serial name independent of the Kotlin class; one element.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.Feed",
        this,
        1,
    ).apply {
        // true makes startDestination optional, matching the fallback in deserialize.
        addElement("startDestination", true)
    }

    override fun serialize(encoder: Encoder, value: Feed) {
        val composite = encoder.beginStructure(descriptor)

        // Compared with equals, so a route equal to FeedRoute.INSTANCE is dropped and reads back
        // as FeedRoute.INSTANCE.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.startDestination != FeedRoute.INSTANCE) {
            composite.encodeSerializableElement(
                descriptor,
                0,
                startDestinationSerializer,
                value.startDestination,
            )
        }

        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Feed {
        val composite = decoder.beginStructure(descriptor)

        // null marks an absent element until the fallback below.
        var startDestination: NavRoute? = null

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                // Polymorphic decoding needs the concrete route registered as a NavRoute subclass
                // in the format's SerializersModule, otherwise it fails with a
                // SerializationException.
                0 -> startDestination = composite.decodeSerializableElement(
                    descriptor,
                    0,
                    startDestinationSerializer,
                    startDestination,
                )
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        return Feed(
            startDestination = startDestination ?: FeedRoute.INSTANCE,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    /**
     * The same polymorphic serializer the element uses, at index 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            startDestinationSerializer,
        )
    }

    // The route interface is open, so its element goes through the polymorphic serializer (as the
    // plugin writes it for an interface-typed property).
    private val startDestinationSerializer = PolymorphicSerializer(NavRoute::class)
}
