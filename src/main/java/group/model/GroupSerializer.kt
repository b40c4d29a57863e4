/*
 * Converts Group to and from kotlinx.serialization formats as a structure of thirteen elements,
 * named and numbered 0 to 12 in the order of Group's primary constructor. serialize,
 * childSerializers and deserialize all address elements by these indices. The profile list at
 * index 11 uses the list serializer held in Group.childSerializers, so that array, the descriptor
 * and this object must change together. Only photoUrl and name are required; any other element may
 * be omitted and then takes the default that serialize skips writing. isRequestLoading and
 * mostRecentPosts are not elements, so a decoded group has them at false and null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package group.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import profilemodel.Profile

@OptIn(InternalSerializationApi::class)
object GroupSerializer : GeneratedSerializer<Group> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.dalrivo.technologies.Draleto.refactor.ui.social.groupDetail.common.data.Group", GroupSerializer, 13).apply {
            addElement("id", true)
            addElement("ownerProfileId", true)
        // photoUrl and name are the only elements passed false, which makes them required;
        // deserialize enforces this with its mask check.
        addElement("photoUrl", false)
        addElement("name", false)
        addElement("description", true)
        addElement("createdAt", true)
        addElement("isPrivate", true)
        addElement("isWorldwide", true)
        addElement("locationName", true)
        addElement("membersCount", true)
        addElement("relationship", true)
        addElement("followingsWhoFollow", true)
        addElement("followingsWhoFollowCount", true)
        }
    /**
     * Group is not generic, so there are no type-argument serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    /**
     * Apart from photoUrl and name, an element is written only when the format asks for defaults
     * or the value differs from its default: 0 for id and the counts, an empty string, false,
     * null, or an empty list. With defaults off, a group with id 7, photoUrl "p", name "n" and
     * everything else at its default encodes as just id, photoUrl and name.
     */
    override fun serialize(encoder: Encoder, value: Group) {
        var output: CompositeEncoder = encoder.beginStructure(GroupSerializer.descriptor)
        if ((output.shouldEncodeElementDefault(GroupSerializer.descriptor, 0)) || (value.id != 0L))
        output.encodeLongElement(GroupSerializer.descriptor, 0, value.id)
        if ((output.shouldEncodeElementDefault(GroupSerializer.descriptor, 1)) || (value.ownerProfileId != ""))
        output.encodeStringElement(GroupSerializer.descriptor, 1, value.ownerProfileId)
        // photoUrl and name are written unconditionally because deserialize rejects input that
        // lacks them.
        output.encodeStringElement(GroupSerializer.descriptor, 2, value.photoUrl)
        output.encodeStringElement(GroupSerializer.descriptor, 3, value.name)
        if ((output.shouldEncodeElementDefault(GroupSerializer.descriptor, 4)) || (value.description != ""))
        output.encodeStringElement(GroupSerializer.descriptor, 4, value.description)
        if ((output.shouldEncodeElementDefault(GroupSerializer.descriptor, 5)) || (value.createdAt != ""))
        output.encodeStringElement(GroupSerializer.descriptor, 5, value.createdAt)
        if ((output.shouldEncodeElementDefault(GroupSerializer.descriptor, 6)) || (value.isPrivate != false))
        output.encodeBooleanElement(GroupSerializer.descriptor, 6, value.isPrivate)
        if ((output.shouldEncodeElementDefault(GroupSerializer.descriptor, 7)) || (value.isWorldwide != false))
        output.encodeBooleanElement(GroupSerializer.descriptor, 7, value.isWorldwide)
        if ((output.shouldEncodeElementDefault(GroupSerializer.descriptor, 8)) || (value.locationName != null))
        // locationName goes through the nullable path with StringSerializer, so when the format
        // writes defaults, a null is written as an explicit null.
        output.encodeNullableSerializableElement(GroupSerializer.descriptor, 8, StringSerializer, value.locationName)
        if ((output.shouldEncodeElementDefault(GroupSerializer.descriptor, 9)) || (value.membersCount != 0))
        output.encodeIntElement(GroupSerializer.descriptor, 9, value.membersCount)
        if ((output.shouldEncodeElementDefault(GroupSerializer.descriptor, 10)) || (value.relationship != null))
        output.encodeNullableSerializableElement(GroupSerializer.descriptor, 10, GroupRelationship.serializer(), value.relationship)
        // The list is compared by content, so any empty list is skipped whatever its class; the
        // cast serializer is the ArrayListSerializer of ProfileSerializer stored at index 11 of
        // Group.childSerializers.
        if ((output.shouldEncodeElementDefault(GroupSerializer.descriptor, 11)) || (value.followingsWhoFollow != emptyList<Profile>()))
        output.encodeSerializableElement(GroupSerializer.descriptor, 11, Group.childSerializers[11] as KSerializer<List<Profile>>, value.followingsWhoFollow)
        if ((output.shouldEncodeElementDefault(GroupSerializer.descriptor, 12)) || (value.followingsWhoFollowCount != 0))
        output.encodeIntElement(GroupSerializer.descriptor, 12, value.followingsWhoFollowCount)
        output.endStructure(GroupSerializer.descriptor)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // Listed in descriptor order; locationName and relationship are wrapped in
        // NullableSerializer because those fields accept null, and index 11 reuses the shared
        // profile-list serializer.
        return arrayOf<KSerializer<*>>(LongSerializer, StringSerializer, StringSerializer, StringSerializer, StringSerializer, StringSerializer, BooleanSerializer, BooleanSerializer, NullableSerializer(StringSerializer), IntSerializer, NullableSerializer(GroupRelationship.serializer()), Group.childSerializers[11] as KSerializer<*>, IntSerializer)
    }
    /**
     * Decodes into locals seeded with defaults, then copies them into the field variables and
     * calls the constructor by position, so the argument order must match Group's parameter order.
     */
    override fun deserialize(decoder: Decoder): Group {
        var id:Long
        var ownerProfileId:String
        var photoUrl:String
        var name:String
        var description:String
        var createdAt:String
        var isPrivate:Boolean
        var isWorldwide:Boolean
        var locationName:String?
        var membersCount:Int
        var relationship:GroupRelationship?
        var followingsWhoFollow:List<Profile>
        var followingsWhoFollowCount:Int
        var localId:Long
        var localOwnerProfileId:String
        var localPhotoUrl:String
        var localName:String
        var localDescription:String
        var localCreatedAt:String
        var localIsPrivate:Boolean
        var localIsWorldwide:Boolean
        var localLocationName:String?
        var localMembersCount:Int
        var localRelationship:GroupRelationship?
        var localFollowingsWhoFollow:List<Profile>
        var localFollowingsWhoFollowCount:Int
        var descriptor:SerialDescriptor = GroupSerializer.descriptor
        var localDecoder:CompositeDecoder = decoder.beginStructure(descriptor)
        var localCOMPLEX_MASK:Int = 0
        // These starting values are the defaults that serialize skips, so an omitted optional
        // element round-trips; photoUrl and name also start empty, but the mask check rejects
        // input that lacks them.
        localIsPrivate = false
        localIsWorldwide = false
        localLocationName = null
        localMembersCount = 0
        localRelationship = null
        localId = 0L
        localOwnerProfileId = ""
        localPhotoUrl = ""
        localName = ""
        localDescription = ""
        localCreatedAt = ""
        localFollowingsWhoFollow = emptyList()
        localFollowingsWhoFollowCount = 0
        var localREAD_DONE:Boolean = true
        // Loops until decodeElementIndex returns -1, accepting elements in any order; a repeated
        // key overwrites the earlier value, and element n sets bit 1 shl n in the mask.
        while ((localREAD_DONE)) {
            val localindex:Int = localDecoder.decodeElementIndex(GroupSerializer.descriptor)
            when (localindex) {
                -1 -> {
                    localREAD_DONE = false
                }
                0 -> {
                    localId = localDecoder.decodeLongElement(GroupSerializer.descriptor, 0)
                    localCOMPLEX_MASK = (localCOMPLEX_MASK or 1)
                }
                1 -> {
                    localOwnerProfileId = localDecoder.decodeStringElement(GroupSerializer.descriptor, 1)
                    localCOMPLEX_MASK = (localCOMPLEX_MASK or 2)
                }
                2 -> {
                    localPhotoUrl = localDecoder.decodeStringElement(GroupSerializer.descriptor, 2)
                    localCOMPLEX_MASK = (localCOMPLEX_MASK or 4)
                }
                3 -> {
                    localName = localDecoder.decodeStringElement(GroupSerializer.descriptor, 3)
                    localCOMPLEX_MASK = (localCOMPLEX_MASK or 8)
                }
                4 -> {
                    localDescription = localDecoder.decodeStringElement(GroupSerializer.descriptor, 4)
                    localCOMPLEX_MASK = (localCOMPLEX_MASK or 16)
                }
                5 -> {
                    localCreatedAt = localDecoder.decodeStringElement(GroupSerializer.descriptor, 5)
                    localCOMPLEX_MASK = (localCOMPLEX_MASK or 32)
                }
                6 -> {
                    localIsPrivate = localDecoder.decodeBooleanElement(GroupSerializer.descriptor, 6)
                    localCOMPLEX_MASK = (localCOMPLEX_MASK or 64)
                }
                7 -> {
                    localIsWorldwide = localDecoder.decodeBooleanElement(GroupSerializer.descriptor, 7)
                    localCOMPLEX_MASK = (localCOMPLEX_MASK or 128)
                }
                8 -> {
                    // The current value is passed in as the previous value for this element.
                    localLocationName = localDecoder.decodeNullableSerializableElement(GroupSerializer.descriptor, 8, StringSerializer, localLocationName)
                    localCOMPLEX_MASK = (localCOMPLEX_MASK or 256)
                }
                9 -> {
                    localMembersCount = localDecoder.decodeIntElement(GroupSerializer.descriptor, 9)
                    localCOMPLEX_MASK = (localCOMPLEX_MASK or 512)
                }
                10 -> {
                    localRelationship = localDecoder.decodeNullableSerializableElement(GroupSerializer.descriptor, 10, GroupRelationship.serializer(), localRelationship)
                    localCOMPLEX_MASK = (localCOMPLEX_MASK or 1024)
                }
                11 -> {
                    // Decodes through the same shared ArrayListSerializer that serialize uses,
                    // passing in the current list as the previous value.
                    localFollowingsWhoFollow = localDecoder.decodeSerializableElement(GroupSerializer.descriptor, 11, Group.childSerializers[11] as KSerializer<List<Profile>>, localFollowingsWhoFollow)
                    localCOMPLEX_MASK = (localCOMPLEX_MASK or 2048)
                }
                12 -> {
                    localFollowingsWhoFollowCount = localDecoder.decodeIntElement(GroupSerializer.descriptor, 12)
                    localCOMPLEX_MASK = (localCOMPLEX_MASK or 4096)
                }
                else -> throw UnknownFieldException(localindex)
            }
        }
        localDecoder.endStructure(descriptor)
        id = localId;
        ownerProfileId = localOwnerProfileId;
        photoUrl = localPhotoUrl;
        name = localName;
        description = localDescription;
        createdAt = localCreatedAt;
        isPrivate = localIsPrivate;
        isWorldwide = localIsWorldwide;
        locationName = localLocationName;
        membersCount = localMembersCount;
        relationship = localRelationship;
        followingsWhoFollow = localFollowingsWhoFollow;
        followingsWhoFollowCount = localFollowingsWhoFollowCount
        // Bits 4 (photoUrl, index 2) and 8 (name, index 3) sum to 12, and if either is unset,
        // decoding fails with a missing-field error. For example, input with a name but no
        // photoUrl leaves bit 4 clear, so mask and 12 gives 8, not 12, and decoding throws. The
        // check runs after endStructure, so the whole structure has been read first.
        if (((localCOMPLEX_MASK and 12) != 12)) throwMissingFieldException(localCOMPLEX_MASK, 12, GroupSerializer.descriptor)
        // isRequestLoading has no element, so it takes its default of false here.
        return Group(id, ownerProfileId, photoUrl, name, description, createdAt, isPrivate, isWorldwide, locationName, membersCount, relationship, followingsWhoFollow, followingsWhoFollowCount)
    }
}
