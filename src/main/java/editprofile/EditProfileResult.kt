package editprofile

import profilemodel.Profile

/** What the edit-profile screen hands back to the profile screen (MultiCollector mode 2 collects it). */
sealed interface EditProfileResult

/** The profile was saved; [profile] is the profile as saved, which the profile screen writes into its posts. */
data class ProfileSaved(val profile: Profile) : EditProfileResult

/** The edit-profile screen was closed. */
data object EditProfileClosed : EditProfileResult

/** Takes the edit-profile screen's result, as MultiCollector reports [EditProfileClosed] after a save. */
fun interface EditProfileNavigator {
    fun onResult(result: EditProfileResult)
}
