/*
 * Holds the immutable state of the onboarding and profile edit form. Derived read-only properties
 * decide whether the form can be submitted. canSubmit combines three checks: username validation,
 * a required photo and, in edit mode only, whether any compared field differs from
 * originalProfile.
 */
package social.onboarding

import android.net.Uri
import app.location.LocationPermissionStatus
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import profilemodel.Profile
import profilemodel.ProfileLocation

data class SocialOnboardingUiState(
    val isLoading: Boolean = false,
    val photo: Uri? = null,
    val photoToCrop: Uri? = null,
    val name: String = "",
    val username: String = "",
    val usernameState: NameValidationError = NameValidationError.UNKNOWN,
    val bio: String = "",
    val isPrivate: Boolean = false,
    val location: ProfileLocation? = null,
    val locationPermissionStatus: LocationPermissionStatus = LocationPermissionStatus.UNREQUESTED,
    val errorFailure: SocialFailure? = null,
    val isEditMode: Boolean = false,
    val originalProfile: Profile? = null,
) {
    /**
     * This goes negative once the bio is longer than the limit. For example, a 200-character bio
     * leaves 10.
     */
    val bioCharsLeft: Int get() = 210 - bio.length

    /** The form's names for these fields (SocialOnboardingScreen). */
    val isEditing: Boolean get() = isEditMode
    val profile: Profile? get() = originalProfile
    val isSaveEnabled: Boolean get() = canSubmit
    val failure: SocialFailure? get() = errorFailure
    val imageToCrop: Uri? get() = photoToCrop
    val profileImage: Uri? get() = photo
    val usernameStatus: NameValidationError get() = usernameState
    /**
     * A blank URL counts as absent on both sides, so a blank URL and a missing photo compare as
     * equal in hasChanges.
     */
    private val photoUrl: String? get() = photo?.toString()?.takeIf { !it.isBlank() }
    private val originalPhotoUrl: String? get() = originalProfile?.photoURL?.takeIf { !it.isBlank() }

    /**
     * An unchanged username in edit mode passes without an availability check. Outside edit mode
     * this is always false.
     */
    val isUsernameOriginal: Boolean get() = isEditMode && username == (originalProfile?.username ?: "")

    /**
     * With no original profile, every state counts as changed. Location is not compared, so a
     * location-only edit leaves this false.
     */
    val hasChanges: Boolean get() = originalProfile == null ||
            name != originalProfile.nickname ||
            username != originalProfile.username ||
            bio != originalProfile.bio ||
            isPrivate != originalProfile.isPrivate ||
            photoUrl != originalPhotoUrl

    /**
     * Example: in edit mode with the same username, a photo set and only the bio edited, this
     * gives true. With no photo, it is false whatever else holds.
     */
    val canSubmit: Boolean get() = (isUsernameOriginal || usernameState == NameValidationError.AVAILABLE) && photo != null && (!isEditMode || hasChanges)
}
