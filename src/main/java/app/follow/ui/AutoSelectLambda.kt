/*
 * A no-argument callback that sets a nullable Boolean state to true once the shown profile is
 * ready.
 */
package app.follow.ui

import androidx.compose.runtime.MutableState
import app.feed4.ProfileDetailUIState

class AutoSelectLambda(
    private val uiState: ProfileDetailUIState,
    private val profileId: String,
    private val stateHolder: MutableState<Boolean?>,
) : () -> Unit {
    override fun invoke() {
        val profile = uiState.profile
        // A null profile never matches, and this callback only ever writes true, never false or
        // null.
        if (profile?.id == profileId && !uiState.isLoading && !uiState.isLoadingGroups && !uiState.isLoadingPosts) {
            stateHolder.value = true
        }
    }
}
