/*
 * Runs as a suspend lambda inside a coroutine scope and collects the fragment view model's
 * accountStatusState flow into a FlowObserver built from the fragment and 11.
 */
package app.ui.providers

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.CheckYourEmailVerificationFragment
import app.onboarding3.FlowObserver
import kotlinx.coroutines.CoroutineScope

class AccountStateCollector(
    val fragment: CheckYourEmailVerificationFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.accountStatusState.collect(FlowObserver(fragment, 11))
    }
}
