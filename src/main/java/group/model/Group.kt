@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package group.model

import android.content.Context
import com.dalrivo.technologies.Draleto.R
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import profilemodel.Profile
import profilemodel.ProfileSerializer

@Serializable(with = GroupSerializer::class)
data class Group(
    val id: Long,
    val ownerProfileId: String,
    val photoUrl: String,
    val name: String,
    val description: String,
    val createdAt: String,
    val isPrivate: Boolean,
    val isWorldwide: Boolean,
    val locationName: String?,
    val membersCount: Int,
    val relationship: GroupRelationship?,
    val followingsWhoFollow: List<Profile>,
    val followingsWhoFollowCount: Int
    /** Whether a request about the group (a join) is running; the group search clears it when the answer comes. */
    , val isRequestLoading: Boolean = false
) {
    companion object {
        /**
         * Only index 11 (followingsWhoFollow) needs a non-default serializer here; GroupSerializer
         * reads that slot by index, so it must stay aligned with the descriptor.
         */
        val childSerializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(
            null, null, null, null, null, null, null, null, null, null, null, ArrayListSerializer(ProfileSerializer), null
        )
        fun create
        (
            id: Long,
            ownerProfileId: String,
            photoUrl: String,
            name: String,
            description: String,
            createdAt: String,
            isPrivate: Boolean,
            isWorldwide: Boolean,
            locationName: String?,
            membersCount: Int,
            relationship: GroupRelationship?,
            followingsWhoFollow: List<Profile>,
            followingsWhoFollowCount: Int
        ) = Group(
            id,
            ownerProfileId,
            photoUrl,
            name,
            description,
            createdAt,
            isPrivate,
            isWorldwide,
            locationName,
            membersCount,
            relationship,
            followingsWhoFollow,
            followingsWhoFollowCount
        )
        /**
         * createdAt cannot be passed; it is always the empty string.
         */
        fun createWithDefaults(
            id: Long = 0,
            ownerProfileId: String = "",
            photoUrl: String = "",
            name: String = "",
            description: String = "",

            isPrivate: Boolean = false,
            isWorldwide: Boolean = false,
            locationName: String? = null,
            membersCount: Int = 0,
            relationship: GroupRelationship? = null,
            followingsWhoFollow: List<Profile> = emptyList(),
            followingsWhoFollowCount: Int = 0
        ) = create(
            id,
            ownerProfileId,
            photoUrl,
            name,
            description,
            "",
            isPrivate,
            isWorldwide,
            locationName,
            membersCount,
            relationship,
            followingsWhoFollow,
            followingsWhoFollowCount
        )
    }
    // Världsomfattande grupper visar en fast text, övriga sitt platsnamn (eller tom sträng).
    fun displayLocationName(context: Context): String = if (isWorldwide) context.getString(R.string.search_tab_locations_worldwide) else (locationName ?: "")
    // Grupp med endast id, foto och namn; övriga fält får sina standardvärden.
    constructor(id: Long, photoUrl: String, name: String) : this(
        id = id,
        ownerProfileId = "",
        photoUrl = photoUrl,
        name = name,
        description = "",
        createdAt = "",
        isPrivate = false,
        isWorldwide = false,
        locationName = null,
        membersCount = 0,
        relationship = null,
        followingsWhoFollow = emptyList(),
        followingsWhoFollowCount = 0
    )

    /** The group's id under the name the social search grid keys its group items by (LazyGridBuilder). */
    val groupId: Long get() = id

    /** The signed-in user's [relationship] to the group, under the name the group detail screen reads its membership by. */
    val membership: GroupRelationship? get() = relationship

    /**
     * The group's latest posts as its detail was loaded (GetGroupUseCase), which the group page shows first
     * (SocialFeedViewModel); null when the group came without them. Guess: carried beside the constructor's fields.
     */
    var mostRecentPosts: List<Post>? = null

    /**
     * [isPrivate] and [relationship] under the letters the compiled group check reads them by
     * (StringResources.canViewGroup: a group that is not private, or one the user is a member of):
     * the seventh and eleventh fields in the constructor's order, as shouldLoadPostsInFeed reads the same pair.
     */
    val g: Boolean get() = isPrivate
    val k: GroupRelationship? get() = relationship
}
