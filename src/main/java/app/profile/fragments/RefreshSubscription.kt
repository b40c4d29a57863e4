/*
 * Syncs the subscription and writes the outcome into the account UI state.
 */
package app.profile.fragments

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.SubscriptionDraletoDataResponse
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.AccountUIState
import kotlinx.coroutines.flow.update

suspend fun ProfileSettingsViewModel.refreshSubscription() {
    val response = subscriptionRepository.syncSubscription()
    val changed = when (response) {
        is Response.Success<*> -> response.data as SubscriptionDraletoDataResponse
        is Response.Error -> null
    }

    // copy receives the result as its first positional parameter, so an error writes null there;
    // update applies the change atomically.
    _accountState.update { (it as AccountUIState).copy(changed) }
}
