// Mirrors the plugin-generated serializer, so it uses the library's plugin-internal descriptor.
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.social.routes

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer of [InviteFriendsRoute] (handed out by its Companion, RouteSerializerProvider13): one
 * optional element, isFromCreateGroup, false when absent.
 */
object InviteFriendsRouteSerializer : GeneratedSerializer<InviteFriendsRoute> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "com.dalrivo.technologies.Draleto.refactor.ui.social.SocialRoutes.GroupDetail.InviteFriends",
                this, 1)
        pluginGeneratedSerialDescriptor.addElement("isFromCreateGroup", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

    override fun deserialize(decoder: Decoder): InviteFriendsRoute {
        val cDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var local0 = false
        // Bit 0x1 records that element 0 was read; the route's constructor reads it.
        var seenMask0 = 0
        l@ while (true) {
            when (val elementIndex = cDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@l
                0 -> {
                    local0 = cDecoder.decodeBooleanElement(descriptor, 0)
                    seenMask0 = seenMask0 or 0x1
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        cDecoder.endStructure(descriptor)
        return InviteFriendsRoute(seenMask0, local0)
    }

    override fun serialize(encoder: Encoder, value: InviteFriendsRoute) {
        val cEncoder = encoder.beginStructure(descriptor)
        // The default (false) is written only when the format asks for defaults.
        if (cEncoder.shouldEncodeElementDefault(descriptor, 0) || value.isFromCreateGroup) {
            cEncoder.encodeBooleanElement(descriptor, 0, value.isFromCreateGroup)
        }
        cEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
