package app.social.data
import profilemodel.Profile

/**
 * The cursor is an Int, copied unchanged from the repository response.
 */
data class SuggestedProfilesResult(
    val profiles: ArrayList<Profile>,
    val nextCursor: Int?,
) {
    /** [profiles] under the name the group search's suggested-people page reads them by. */
    val items: List<Profile> get() = profiles
}
