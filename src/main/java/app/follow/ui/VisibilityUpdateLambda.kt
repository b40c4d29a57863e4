/*
 * Recomputes a visibility flag from the profile UI state each time it runs.
 */
package app.follow.ui

import androidx.compose.runtime.MutableState
import app.feed4.ProfileDetailUIState
import app.uihelpers.isConsentAccepted

class VisibilityUpdateLambda(
    private val uiState: ProfileDetailUIState,
    private val profileId: String,
    private val isVisible: Boolean,
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val profile = uiState.profile
        val isSameProfile = (profile?.id == profileId)
        // The consent check runs only for a non-null profile, so a missing profile yields false.
        val accepted = (profile != null && profile.isConsentAccepted(isVisible))
        // The flag needs a matching id, accepted consent and no posts. While posts are loading,
        // the current value is kept: true stays true and false stays false.
        visibleState.value = isSameProfile && accepted && uiState.profilePosts.isEmpty() && (!uiState.isLoadingPosts || visibleState.value)
    }
}
