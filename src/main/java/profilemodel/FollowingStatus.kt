package profilemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether the signed-in user follows a profile: not at all, asked and waiting for a private
 * profile's approval, or following; blocked shows no follow button. The social API sends the
 * lower-case names.
 */
@Serializable
enum class FollowingStatus {
    @SerialName("none")
    NONE,

    @SerialName("pending")
    PENDING,

    @SerialName("accepted")
    ACCEPTED,

    @SerialName("blocked")
    BLOCKED
}
