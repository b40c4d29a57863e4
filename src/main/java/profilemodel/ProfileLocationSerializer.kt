/*
 * Converts a ProfileLocation to and from any kotlinx.serialization format as a two-element
 * structure, with latitude at index 0 and longitude at index 1. The descriptor fixes those names
 * and indices, childSerializers reports both as doubles, and deserialize and serialize read and
 * write the elements by the same indices, so all three must change together. Reading accepts the
 * elements in whatever order the decoder reports them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package profilemodel

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ProfileLocationSerializer : GeneratedSerializer<ProfileLocation> {
    /**
     * Both elements are declared non-optional, and serialize writes both on every call.
     */
    override val descriptor: SerialDescriptor = run {
        val result = PluginGeneratedSerialDescriptor("com.dalrivo.technologies.Draleto.refactor.ui.social.profileDetail.data.ProfileLocation", this, 2)
        result.addElement("latitude", isOptional = false)
        result.addElement("longitude", isOptional = false)
        result
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(DoubleSerializer, DoubleSerializer)
    }

    override fun deserialize(decoder: Decoder): ProfileLocation {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Both start at 0.0, which is what the result holds for an element the loop never reads.
        var latitude = 0.0
        var longitude = 0.0

        var elementIndex: Int
        while (true) {
            elementIndex = compositeDecoder.decodeElementIndex(descriptor)
            // DECODE_DONE ends the loop, and any index other than 0 or 1 throws
            // UnknownFieldException.
            if (elementIndex == CompositeDecoder.DECODE_DONE) break
            when (elementIndex) {
                0 -> latitude = compositeDecoder.decodeDoubleElement(descriptor, 0)
                1 -> longitude = compositeDecoder.decodeDoubleElement(descriptor, 1)
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // endStructure is called after the last element is read, so the decoder closes the
        // structure before the value is built.
        compositeDecoder.endStructure(descriptor)
        return ProfileLocation(latitude, longitude)
    }

    override fun serialize(encoder: Encoder, value: ProfileLocation) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeDoubleElement(descriptor, 0, value.latitude)
        compositeEncoder.encodeDoubleElement(descriptor, 1, value.longitude)
        compositeEncoder.endStructure(descriptor)
    }
}
