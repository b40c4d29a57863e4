/*
 * Encodes Profile as a twelve-element structure in which every element is optional, so a decoded
 * profile falls back to the data-class defaults for anything the input omits. The descriptor's
 * element order, the childSerializers array and the index numbers used by deserialize and
 * serialize must all agree. Nested values go through ProfileStatsSerializer,
 * ProfileRelationshipSerializer and ProfileLocationSerializer, and followingsWhoFollow recurses
 * into this same serializer as a list of profiles. Writing drops each element that still holds its
 * default unless the format requests defaults. Reading restores those defaults, and a separate
 * flag tells a missing relationship from an explicit null one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package profilemodel

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

// Serializer for Profile data class
object ProfileSerializer : GeneratedSerializer<Profile> {
    /**
     * The count 12 must equal the number of addElement calls below. Each name becomes the key that
     * a keyed format such as JSON uses for that index.
     */
    override val descriptor: SerialDescriptor = run {
        val result = PluginGeneratedSerialDescriptor("com.dalrivo.technologies.Draleto.refactor.ui.social.profileDetail.data.Profile", this, 12)
        // Add elements with default values
        result.addElement("id", isOptional = true)
        result.addElement("nickname", isOptional = true)
        result.addElement("username", isOptional = true)
        result.addElement("bio", isOptional = true)
        result.addElement("photoURL", isOptional = true)
        result.addElement("isPrivate", isOptional = true)
        result.addElement("isPremium", isOptional = true)
        result.addElement("stats", isOptional = true)
        result.addElement("relationship", isOptional = true) // Nullable
        result.addElement("location", isOptional = true) // Nullable
        result.addElement("followingsWhoFollow", isOptional = true) // List
        result.addElement("followingsWhoFollowCount", isOptional = true)
        result
    }

    /**
     * Index 10 refers back to this object, so the list's element type is Profile itself. Only
     * entries 8 and 9 are wrapped as nullable, matching the two nullable properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Order must match the order of elements in the descriptor
        return arrayOf(
            StringSerializer, // id
            StringSerializer, // nickname
            StringSerializer, // username
            StringSerializer, // bio
            StringSerializer, // photoURL
            BooleanSerializer, // isPrivate
            BooleanSerializer, // isPremium
            ProfileStatsSerializer, // stats (non-nullable, using its serializer)
            ProfileRelationshipSerializer.nullable, // relationship (nullable, using its nullable serializer)
            ProfileLocationSerializer.nullable, // location (nullable, using its nullable serializer)
            ListSerializer(this), // followingsWhoFollow (List<Profile>)
            IntSerializer // followingsWhoFollowCount
        )
    }

    override fun deserialize(decoder: Decoder): Profile {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var id: String = "" // Default value from data class
        var nickname: String = ""
        var username: String = ""
        var bio: String = ""
        var photoURL: String = ""
        var isPrivate: Boolean = false
        var isPremium: Boolean = false
        // Null here means the stats element was not read, and the return substitutes
        // ProfileStats(0, 0, 0, 0).
        var stats: ProfileStats? = null
        var relationship: ProfileRelationship? = null
        // relationship alone cannot tell an absent element from one decoded as null, since both
        // leave it null, so this flag records that element 8 was read. Example: input with
        // relationship set to null yields a null relationship, while input without that key yields
        // ProfileRelationship().
        var relationshipDecoded = false
        var location: ProfileLocation? = null
        var followingsWhoFollow: List<Profile> = emptyList()
        var followingsWhoFollowCount: Int = 0

        var elementIndex: Int
        while (true) {
            // Elements arrive in whatever order the decoder reports them. For the string, boolean
            // and int elements, a repeated index keeps the last value read.
            elementIndex = compositeDecoder.decodeElementIndex(descriptor)
            if (elementIndex == CompositeDecoder.DECODE_DONE) break

            when (elementIndex) {
                0 -> id = compositeDecoder.decodeStringElement(descriptor, 0)
                1 -> nickname = compositeDecoder.decodeStringElement(descriptor, 1)
                2 -> username = compositeDecoder.decodeStringElement(descriptor, 2)
                3 -> bio = compositeDecoder.decodeStringElement(descriptor, 3)
                4 -> photoURL = compositeDecoder.decodeStringElement(descriptor, 4)
                5 -> isPrivate = compositeDecoder.decodeBooleanElement(descriptor, 5)
                6 -> isPremium = compositeDecoder.decodeBooleanElement(descriptor, 6)
                // The current stats value is passed as the previous value, and it is null on the
                // first read.
                7 -> stats = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    7,
                    ProfileStatsSerializer,
                    stats
                )
                8 -> {
                    relationship = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        8,
                        ProfileRelationshipSerializer,
                        relationship
                    )
                    relationshipDecoded = true
                }
                9 -> location = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    9,
                    ProfileLocationSerializer,
                    location
                )
                // Each nested profile is read by this same serializer, so the nested profiles' own
                // followingsWhoFollow lists are decoded recursively to whatever depth the input
                // holds.
                10 -> followingsWhoFollow = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    10,
                    ListSerializer(Profile.serializer()), // Explicitly use Profile.serializer() for recursion
                    followingsWhoFollow
                )
                // The count is stored as sent, separately from the size of followingsWhoFollow.
                11 -> followingsWhoFollowCount =
                    compositeDecoder.decodeIntElement(descriptor, 11)
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)

        return Profile(
            id = id,
            nickname = nickname,
            username = username,
            bio = bio,
            photoURL = photoURL,
            isPrivate = isPrivate,
            isPremium = isPremium,
            stats = stats ?: ProfileStats(0, 0, 0, 0), // Default when the element is absent
            relationship = if (relationshipDecoded) relationship else ProfileRelationship(), // Default when absent, an explicit null stays null
            location = location, // Can be null
            followingsWhoFollow = followingsWhoFollow,
            followingsWhoFollowCount = followingsWhoFollowCount
        )
    }

    override fun serialize(encoder: Encoder, value: Profile) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        // Each element is written only when the format asks for defaults or the value differs from its default.

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.id != "") compositeEncoder.encodeStringElement(descriptor, 0, value.id)
        // Example: with nickname "" and a format that omits defaults, this element is skipped, and
        // deserialize fills "" back in, so the round trip keeps the value.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.nickname != "") compositeEncoder.encodeStringElement(descriptor, 1, value.nickname)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.username != "") compositeEncoder.encodeStringElement(descriptor, 2, value.username)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.bio != "") compositeEncoder.encodeStringElement(descriptor, 3, value.bio)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.photoURL != "") compositeEncoder.encodeStringElement(descriptor, 4, value.photoURL)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.isPrivate != false) compositeEncoder.encodeBooleanElement(descriptor, 5, value.isPrivate)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.isPremium != false) compositeEncoder.encodeBooleanElement(descriptor, 6, value.isPremium)
        // The value is compared against ProfileStats(0, 0, 0, 0), the same value deserialize
        // substitutes when the element is missing.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.stats != ProfileStats(0, 0, 0, 0)) compositeEncoder.encodeSerializableElement(descriptor, 7, ProfileStatsSerializer, value.stats)
        // A null relationship differs from ProfileRelationship(), so null is written explicitly as
        // element 8. Reading it back sets relationshipDecoded and keeps the null instead of
        // restoring the default.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.relationship != ProfileRelationship()) compositeEncoder.encodeNullableSerializableElement(descriptor, 8, ProfileRelationshipSerializer, value.relationship)

        // Nullable field (location)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.location != null) {
            // A non-null location is always written. A null one is written as an explicit null
            // only when defaults are requested, and either way it reads back as null.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 9, ProfileLocationSerializer, value.location)
        }

        // An empty list is left out unless defaults are requested. A non-empty one is written
        // through the same recursive serializer used for reading, so each nested profile follows
        // these same rules.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.followingsWhoFollow != emptyList<Profile>()) compositeEncoder.encodeSerializableElement(descriptor, 10, ListSerializer(Profile.serializer()), value.followingsWhoFollow)
        // The count is written independently of the list, so a count of 3 with an empty list
        // writes only this element.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || value.followingsWhoFollowCount != 0) compositeEncoder.encodeIntElement(descriptor, 11, value.followingsWhoFollowCount)

        compositeEncoder.endStructure(descriptor)
    }
}
