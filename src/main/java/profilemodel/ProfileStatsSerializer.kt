@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package profilemodel

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * All four counts are optional: an absent count decodes to 0 (ProfileStats' seen-mask
 * constructor), and a count of 0 is written only when the format asks for defaults.
 */
object ProfileStatsSerializer : GeneratedSerializer<ProfileStats> {
    override val descriptor: SerialDescriptor = run {
        val result = PluginGeneratedSerialDescriptor("com.dalrivo.technologies.Draleto.refactor.ui.social.profileDetail.data.ProfileStats", this, 4)
        result.addElement("followersCount", isOptional = true)
        result.addElement("followingCount", isOptional = true)
        result.addElement("auraScore", isOptional = true)
        result.addElement("loggedDays", isOptional = true)
        result
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer, IntSerializer, IntSerializer, IntSerializer)

    override fun deserialize(decoder: Decoder): ProfileStats {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seen = 0
        var followersCount = 0
        var followingCount = 0
        var auraScore = 0
        var loggedDays = 0
        while (true) {
            val elementIndex = compositeDecoder.decodeElementIndex(descriptor)
            if (elementIndex == CompositeDecoder.DECODE_DONE) break
            when (elementIndex) {
                0 -> followersCount = compositeDecoder.decodeIntElement(descriptor, 0)
                1 -> followingCount = compositeDecoder.decodeIntElement(descriptor, 1)
                2 -> auraScore = compositeDecoder.decodeIntElement(descriptor, 2)
                3 -> loggedDays = compositeDecoder.decodeIntElement(descriptor, 3)
                else -> throw UnknownFieldException(elementIndex)
            }
            seen = seen or (1 shl elementIndex)
        }
        compositeDecoder.endStructure(descriptor)
        return ProfileStats(seen, followersCount, followingCount, auraScore, loggedDays)
    }

    override fun serialize(encoder: Encoder, value: ProfileStats) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val counts = intArrayOf(value.followersCount, value.followingCount, value.auraScore, value.loggedDays)
        for (index in counts.indices) {
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, index) || counts[index] != 0) {
                compositeEncoder.encodeIntElement(descriptor, index, counts[index])
            }
        }
        compositeEncoder.endStructure(descriptor)
    }
}
