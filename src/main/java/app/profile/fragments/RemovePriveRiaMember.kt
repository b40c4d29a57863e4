/*
 * Deletes a member from the current PriveRia plan remotely, then clears the cached plan, resets
 * the UI state and calls onComplete, in that order.
 */
package app.profile.fragments

import app.ui.callbacks2.PaywallClickHandler
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.PriveRiaUIState
import kotlinx.coroutines.flow.update

suspend fun ProfileSettingsViewModel.removePriveRiaMember(memberId: Int?, onComplete: PaywallClickHandler) {
    // With no state or plan loaded it returns without calling onComplete.
    val currentUiState = _priveRiaState.value ?: return

    val currentPlan = currentUiState.priveRia ?: return

    // The returned flag is only required to be non-null; any success clears the plan
    when (val response = preferencesStore.priveRiaRepository.deleteFamilyMember(currentPlan.id, memberId!!)) {
        is Response.Success<*> -> response.data as Boolean
        is Response.Error -> return
    }

    cacheSource.priveRiaRepository.clearPriveRia()
    _priveRiaState.update { PriveRiaUIState() }
    onComplete()
}
