/*
 * Encodes ProfileRelationship as a three-element structure whose elements are all optional.
 * Reading starts each field at its data-class default and overwrites only the elements the decoder
 * reports, so a missing followingStatus comes back as NONE and missing flags come back as false.
 * Writing skips any element still at its default unless the format asks for defaults, which leaves
 * a default relationship with no elements written. Per-element serializers come from
 * ProfileRelationship's companion and are shared with childSerializers.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// Serializer for ProfileRelationship data class
object ProfileRelationshipSerializer : GeneratedSerializer<ProfileRelationship> {
    override val descriptor: SerialDescriptor = run {
        val result = PluginGeneratedSerialDescriptor("com.dalrivo.technologies.Draleto.refactor.ui.social.profileDetail.data.ProfileRelationship", this, 3)
        result.addElement("followingStatus", isOptional = true)
        result.addElement("isFollowing", isOptional = true)
        result.addElement("isFollowedBy", isOptional = true)
        result
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Returns the same lazily built array that deserialize and serialize index into, so index
        // 0 here is the FollowingStatus serializer they cast.
        return ProfileRelationship.childSerializers // Use the companion object's helper
    }

    override fun deserialize(decoder: Decoder): ProfileRelationship {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = ProfileRelationship.childSerializers // Get from companion object

        // Stays null until element 0 is decoded, and the return maps that null to NONE.
        var followingStatus: FollowingStatus? = null
        var isFollowing: Boolean = false
        var isFollowedBy: Boolean = false

        var elementIndex: Int
        while (true) {
            elementIndex = compositeDecoder.decodeElementIndex(descriptor)
            if (elementIndex == CompositeDecoder.DECODE_DONE) break

            when (elementIndex) {
                // The current value is passed as the previous value the decoder may use, and it is
                // null on the first read.
                0 -> followingStatus = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    0,
                    childSerializers[0] as KSerializer<FollowingStatus>,
                    followingStatus
                )
                1 -> isFollowing = compositeDecoder.decodeBooleanElement(descriptor, 1)
                2 -> isFollowedBy = compositeDecoder.decodeBooleanElement(descriptor, 2)
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)

        return ProfileRelationship(
            followingStatus = followingStatus ?: FollowingStatus.NONE, // Default when absent
            isFollowing = isFollowing,
            isFollowedBy = isFollowedBy
        )
    }

    override fun serialize(encoder: Encoder, value: ProfileRelationship) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val childSerializers = ProfileRelationship.childSerializers // Get from companion object

        // Example: with followingStatus NONE and a format that does not encode defaults, the check
        // is false and the element is left out. The reader then restores NONE.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.followingStatus != FollowingStatus.NONE) { // Encode if not default or always
            compositeEncoder.encodeSerializableElement(
                descriptor,
                0,
                childSerializers[0] as KSerializer<FollowingStatus>,
                value.followingStatus
            )
        }
        // The flags follow the same rule: true is always written, and false is written only when
        // defaults are encoded.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.isFollowing != false) {
            compositeEncoder.encodeBooleanElement(descriptor, 1, value.isFollowing)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.isFollowedBy != false) {
            compositeEncoder.encodeBooleanElement(descriptor, 2, value.isFollowedBy)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
