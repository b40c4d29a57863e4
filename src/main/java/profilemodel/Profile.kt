package profilemodel

import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through ProfileSerializer, which relies on the defaults below matching
 * its own start values.
 */
@Serializable(with = ProfileSerializer::class)
data class  Profile(
    val id: String = "",
    val nickname: String = "",
    val username: String = "",
    val bio: String = "",
    val photoURL: String = "",
    val isPrivate: Boolean = false,
    val isPremium: Boolean = false,
    val stats: ProfileStats = ProfileStats(0, 0, 0, 0),
    val relationship: ProfileRelationship? = ProfileRelationship(),
    val location: ProfileLocation? = null,
    val followingsWhoFollow: List<Profile> = emptyList(),
    val followingsWhoFollowCount: Int = 0
) {
    /** The display name lists and headers show. */
    val name: String get() = nickname

    /** The profile's user id, which the social feed keys its per-user state by: [id]. */
    val userId: String get() = id

    val pictureUrl: String get() = photoURL

    /** Guess: the member's email, shown under the username in the group members' rows (ManageGroupComposablesKt); empty when not known. */
    var email: String = ""

    /** [photoURL] under the name the group members' rows (ManageGroupScreenKt's avatar) read it by. */
    val photoUrl: String get() = photoURL

    /** The profile's type as the follow request sends it: [isPrivate] as "private", else "public". */
    val profileType: String get() = if (isPrivate) "private" else "public"

    /** The viewer's relationship with this profile, as the connection rows read it. */
    val viewerRelationship: ProfileRelationship? get() = relationship

    /** The badge beside the name: a premium profile. */
    val isVerified: Boolean get() = isPremium

    /** This profile follows the viewer. */
    val isFollowedBy: Boolean get() = relationship?.isFollowedBy ?: false

    /** [isPrivate], under the name the followers action of app.mealplan.DispatchLambda (case 3) reads. */
    val isPrivateAccount: Boolean get() = isPrivate

    /**
     * The viewer's follow status toward this profile ([relationship]'s followingStatus, NONE when
     * there is no relationship), for app.mealplan.DispatchLambda (case 3), which hands it to
     * toFollowState. Guess: toFollowState (not yet in the tree) takes a FollowingStatus.
     */
    val followStatus: FollowingStatus get() = relationship?.followingStatus ?: FollowingStatus.NONE

    /**
     * Unlike the constructor, create defaults username to "username", takes the followings list as
     * friendsWhoFollow, and always sets followingsWhoFollowCount to 0.
     */
    companion object {
        // Factory method for creation
        fun create(
            id: String = "",
            nickname: String = "",
            username: String = "username",
            bio: String = "",
            photoURL: String = "",
            isPrivate: Boolean = false,
            isPremium: Boolean = false,
            stats: ProfileStats = ProfileStats(0, 0, 0, 0),
            relationship: ProfileRelationship? = ProfileRelationship(),
            location: ProfileLocation? = null,
            friendsWhoFollow: List<Profile> = emptyList()
        ): Profile {
            return Profile(
                id = id,
                nickname = nickname,
                username = username,
                bio = bio,
                photoURL = photoURL,
                isPrivate = isPrivate,
                isPremium = isPremium,
                stats = stats,
                relationship = relationship,
                location = location,
                followingsWhoFollow = friendsWhoFollow,
                followingsWhoFollowCount = 0
            )
        }

        // Sample profile
        fun sampleProfile(): Profile {
            // Sample data: the list is empty and the count stays 0; the relationship matches the
            // default values.
            return Profile(
                nickname = "Jhon Doe",
                username = "jhondoe",
                bio = "Lorem Ipsum dolor sit amet, consectetur adipiscing elit.",
                photoURL = "https://gravatar.com/avatar/293626fbb4719a67a5ac75d19506c98a?s=400&d=wavatar&r=x",
                isPrivate = false,
                stats = ProfileStats(50,30,99, 260),
                relationship = ProfileRelationship(FollowingStatus.NONE, false, false),
                location = null,
                followingsWhoFollow = listOf()
            )
        }
    }
}
