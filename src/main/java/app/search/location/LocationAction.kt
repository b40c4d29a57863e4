package app.search.location

import android.net.Uri

/**
 * What the create-group screen asks of [LocationSearchViewModel.handleAction]: the form's fields
 * (name, description, photo, privacy, location search and selection), the permission refresh,
 * resets, and the submit.
 */
sealed interface LocationAction

data object ResetAction : LocationAction
data object RefreshPermissionAction : LocationAction
data object ResetFormAction : LocationAction

/** The picked picture, before it is cropped. */
data class SetPhotoToCrop(val bitmap: Uri?) : LocationAction

/** The cropped picture that the group keeps. */
data class SetPhoto(val file: Uri?) : LocationAction
data object NoPhoto : LocationAction
data object ClearSearch : LocationAction
data object ClearSearchResults : LocationAction
data object SetWorldwide : LocationAction
data class SetPrivate(val value: Boolean) : LocationAction
data object FetchCurrentLocation : LocationAction
data object SubmitGroup : LocationAction
