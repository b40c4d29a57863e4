/*
 * Keeps a held relationship value in step with the profile in the UI state and reports later
 * changes.
 */
package app.follow.ui

import androidx.compose.runtime.MutableState
import app.feed4.ProfileDetailUIState
import profilemodel.ProfileRelationship

class SyncStateLambda(
    private val uiState: ProfileDetailUIState,
    private val onChanged: (String, ProfileRelationship) -> Unit,
    private val stateHolder: MutableState<ProfileRelationship?>,
) : () -> Unit {
    override fun invoke() {
        // With no profile loaded, nothing changes. A profile without a relationship is compared as
        // a default ProfileRelationship.
        val profile = uiState.profile ?: return
        val relationship = profile.relationship ?: ProfileRelationship()
        val current = stateHolder.value
        // The first sync only records the value and does not call onChanged. After that, onChanged
        // fires only when the new value is not equal to the held one.
        when {
            current == null -> stateHolder.value = relationship
            current != relationship -> {
                stateHolder.value = relationship
                onChanged(profile.id, relationship)
            }
        }
    }
}
