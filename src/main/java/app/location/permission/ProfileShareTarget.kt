/*
 * Names a profile as a ShareTarget, and toString prints it under the label Profile.
 */
package app.location.permission

data class ProfileShareTarget(
    val profileId: String,
    val profileName: String
) : ShareTarget {
    override fun toString(): String = "Profile(profileId=$profileId, profileName=$profileName)"
}
