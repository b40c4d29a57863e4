/*
 * Logs user profile analytics for the current UI state's user, returning early when there is no
 * user or no user ID.
 */
package app.plan.coroutines

import app.planner.PlanUIState
import com.facebook.appevents.m_2

suspend fun logUserProfile(viewModel: PlanViewModel) {
    val uiState = viewModel.uiState
    val user = (uiState.value as PlanUIState).user ?: return
    val userId = user.userID ?: return
    val currentUser = (uiState.value as PlanUIState).user ?: return
    with(m_2) { viewModel.analytics.logUserProfileEvents(userId, currentUser, "", 24) }
}
