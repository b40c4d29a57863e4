package app.coroutines

import android.net.Uri
import app.location.GroupLocation
import app.search.location.CreateGroupUiState

/**
 * Names the group summary card (GroupInfoHeader in UiHelpers) reads on the create-group form and
 * its location, for what the form and GroupLocation hold under other names.
 */

/** The chosen group photo: the form holds it as [CreateGroupUiState.photo]; Coil loads the Uri. */
val CreateGroupUiState.photoUrl: Uri? get() = photo

/** The location's shown name, as [GroupLocation.getDisplayName] builds it (name plus city, state or country). */
fun GroupLocation.displayName(): String = getDisplayName()
