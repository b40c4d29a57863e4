/*
 * Holds the whole edit-group screen state as one immutable value, which the handlers replace
 * through copy or a fresh instance. The secondary constructor builds a new state from a group's
 * editable fields. In that state every loading flag is off, there is no error, location input and
 * suggestions are empty, and permission status is UNREQUESTED. The character counters and
 * hasUnsavedChanges are derived from the edited fields and originalGroup.
 */
package app.editgroup

import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import group.model.Group2
import app.location.GroupLocation
import app.location.LocationPermissionStatus

data class EditGroupUiState(
    val isLoading: Boolean,
    val isSaving: Boolean,
    val locationLoading: Boolean,
    val suggestionsLoading: Boolean,
    val errorFailure: SocialFailure?,
    val originalGroup: Group2?,
    val name: String,
    val description: String,
    val photoToCrop: Uri?,
    val photo: Uri?,
    val location: GroupLocation?,
    val isWorldwide: Boolean,
    val isPrivate: Boolean,
    val locationInput: String,
    val autocompleteLocations: List<GroupLocation>,
    val locationPermissionStatus: LocationPermissionStatus,
    /** Whether the screen offers the system location settings (no location is set). */
    val canOpenLocationSettings: Boolean = false,
    /** Whether the chosen photo was too large and the size dialog shows. */
    val showMaxImageSizeDialog: Boolean = false,
) {
    /**
     * Every field not taken here gets an idle default, so building through this constructor also
     * clears isLoading, isSaving and errorFailure.
     */
    constructor(
        originalGroup: Group2? = null,
        name: String = "",
        description: String = "",
        photo: Uri? = null,
        isWorldwide: Boolean = false,
        isPrivate: Boolean = false,
    ) : this(
        isLoading = false,
        isSaving = false,
        locationLoading = false,
        suggestionsLoading = false,
        errorFailure = null,
        originalGroup = originalGroup,
        name = name,
        description = description,
        photo = photo,
        photoToCrop = null,
        location = null,
        isWorldwide = isWorldwide,
        isPrivate = isPrivate,
        locationInput = "",
        autocompleteLocations = emptyList(),
        locationPermissionStatus = LocationPermissionStatus.UNREQUESTED,
    )

    // Characters left under the name (70) and description (210) limits.
    val nameCharsLeft = 70 - name.length
    /**
     * Neither count is clamped, so a 215-character description gives -5.
     */
    val descriptionCharsLeft = 210 - description.length

    fun hasUnsavedChanges(): Boolean {
        // With no original group there is nothing to compare against, so edits made before loading
        // report no changes.
        val activeGroup = originalGroup ?: return false
        // Any picked location counts as a change whatever its value. The photo is compared as a
        // Uri string against photoUrl, so a null photo differs from any non-null URL.
        return location != null ||
                name != activeGroup.name ||
                photo?.toString() != activeGroup.photoUrl ||
                description != activeGroup.description ||
                isPrivate != activeGroup.isPrivate ||
                isWorldwide != activeGroup.isWorldwide
    }
}
