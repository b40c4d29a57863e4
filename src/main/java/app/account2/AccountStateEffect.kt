package app.account2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import social.onboarding.OnboardingAction
import social.onboarding.BannerCallback
import social.onboarding.OnboardingViewModel
import social.onboarding.SocialOnboardingUiState
import social.onboarding.InitializeFromProfile as InitializeFromProfileAction
import profilemodel.Profile

/**
 * Syncs the onboarding state with a pending profile request whenever the request or edit mode
 * changes.
 */
@Composable
internal fun AccountStateEffect(
    pendingRequest: Profile?,
    viewState: SocialOnboardingUiState,
    events: OnboardingViewModel
) {
    LaunchedEffect(pendingRequest, viewState.isEditMode) {
        when {
            pendingRequest != null -> {
                // Re-initializes only when not yet editing or when editing a different profile, so
                // edits to the same profile are not overwritten.
                if (!viewState.isEditMode || viewState.originalProfile?.id != pendingRequest.id) {
                    events.handleAction(InitializeFromProfileAction(pendingRequest))
                }
            }
            // Leaving the request empty while in edit mode starts the form afresh, as the screen's
            // Load does when it has no profile to edit (BannerCallback).
            pendingRequest == null && viewState.isEditMode -> {
                events.handleAction(BannerCallback)
            }
            else -> Unit
        }
    }
}
