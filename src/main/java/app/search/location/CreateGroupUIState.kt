package app.search.location

import android.net.Uri
import app.location.GroupLocation
import app.location.LocationPermissionStatus
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure

/**
 * Every field has a default, so CreateGroupUiState() describes the empty form before any input.
 */
data class CreateGroupUiState(
    val isLoading: Boolean = false,
    val locationLoading: Boolean = false,
    val suggestionsLoading: Boolean = false,
    val errorFailure: SocialFailure? = null,
    val name: String = "",
    val description: String = "",
    val photoToCrop: Uri? = null,
    val photo: Uri? = null,
    val location: GroupLocation? = null,
    val isWorldwide: Boolean = false,
    val isPrivate: Boolean = false,
    val locationInput: String = "",
    val autocompleteLocations: List<GroupLocation> = emptyList(),
    val locationPermissionStatus: LocationPermissionStatus = LocationPermissionStatus.UNREQUESTED,
    /** The existing group the form edits (null: a new group); submitting hands it on, resetting the form clears it. */
    val selectedGroup: group.model.Group? = null,
) {
    /**
     * Derived limits can go negative when the text is longer, e.g. a 75-character name gives -5.
     */
    val nameCharsLeft = 70 - name.length
    val descriptionCharsLeft = 210 - description.length
}
