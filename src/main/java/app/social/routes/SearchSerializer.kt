// Mirrors the plugin-generated serializer, so it uses the library's plugin-internal descriptor.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import app.social.routes.Search as SearchRoute

/**
 * Reads and writes the Search route as one optional element, startDestination, which falls back to
 * SearchHomeRoute.INSTANCE when absent.
 */
object SearchSerializer: GeneratedSerializer<SearchRoute> {
    override val descriptor: SerialDescriptor

    init {
            val pluginGeneratedSerialDescriptor =
                PluginGeneratedSerialDescriptor(
                    "com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.Search", this,
                    1)
            // true marks the element optional, which lets serialize omit it and lets deserialize
            // accept input without it.
            pluginGeneratedSerialDescriptor.addElement("startDestination", true)
            descriptor = pluginGeneratedSerialDescriptor
        }

    /**
     * Delegates to the route's own serializer list so descriptor element types match what encoding
     * and decoding use.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        SearchRoute.getRouteSerializers()[0]
    )
    override fun deserialize(decoder: Decoder): SearchRoute {
        val cDecoder: CompositeDecoder = decoder.`beginStructure`(descriptor)
        val serializers0 = SearchRoute.getRouteSerializers()

        // Stays null if the input has no startDestination; the default is applied only after the
        // loop.
        var local0: NavRoute? = null

        var seenMask0 = 0

        l@while (true) {
                when (val elementIndex = cDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.Companion.DECODE_DONE ->  {
                        break@l
                    }

                    0 -> {
                        // The cast restores NavRoute from the untyped serializer result; a
                        // repeated element passes the earlier value back as the previous value.
                        local0 = cDecoder.decodeSerializableElement(
                            descriptor, 0, serializers0[0], local0
                        ) as NavRoute
                        seenMask0 = seenMask0 or 0x1
                    }

                    else -> throw UnknownFieldException(elementIndex)
                }
        }

        cDecoder.`endStructure`(descriptor)
        // Example: an empty structure ends the loop at once, local0 stays null, and the route is
        // built with SearchHomeRoute.INSTANCE.
        return SearchRoute(startDestination = local0 ?: SearchHomeRoute.INSTANCE)
    }
    override fun serialize(encoder: Encoder, value: SearchRoute) {
        val cEncoder: CompositeEncoder = encoder.`beginStructure`(descriptor)

        // The element is written when the format asks for defaults or the value differs from
        // SearchHomeRoute.INSTANCE; otherwise it is left out and decoding restores the same
        // default.
        if ((cEncoder.`shouldEncodeElementDefault`(
                descriptor,
                0
            )) || ((value.startDestination) != SearchHomeRoute.INSTANCE)
        ) {
            cEncoder.`encodeSerializableElement`(
                descriptor, 0, SearchRoute.getRouteSerializers()[0] as KSerializer<NavRoute>,
                value.startDestination
            )
        }
        cEncoder.`endStructure`(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
