/*
 * Loads the current plan through the view model's repository and publishes the outcome into
 * currentPlanState. A success is read as SubscriptionByPlayBilling and copied field by field into
 * a new PaywallUiState, after which onComplete runs. A NoActiveSubscription error is kept as the
 * state's failure, and any other error resets the state to a default PaywallUiState. In both error
 * cases the failure's stack trace is printed and onComplete is not called, and a result that is
 * neither Success nor Error changes nothing.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.SubscriptionDraletoDataResponse
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.cancelationFlow.domain.FetchCurrentPlanUseCase.SubscriptionByPlayBilling
import kotlinx.coroutines.flow.update
import planstate.PaywallUiState

class FetchCurrentPlanLambda(private val viewModel: PayWallViewModel, private val onComplete: () -> Unit) {

    suspend operator fun invoke() {
        val result = viewModel.currentPlanRepository.fetchCurrentPlan()
        if (result is Response.Success) {
            // When the billing result has no subscription data, the value of
            // paywallShareDataRepository's Google Play verification event is used instead, cast to
            // SubscriptionDraletoDataResponse, so it must be that type or null.
            viewModel.currentPlanState.value = PaywallUiState(
                product = (result.data as SubscriptionByPlayBilling).productBilling,
                subscriptionData = (result.data as SubscriptionByPlayBilling).subscriptionDraletoDataResponse ?: viewModel.paywallShareDataRepository.eventSubscriptionWithGooglePlayVerification.value as SubscriptionDraletoDataResponse?,
                source = (result.data as SubscriptionByPlayBilling).source,
                isActive = (result.data as SubscriptionByPlayBilling).expirationTime,
                cancelled = (result.data as SubscriptionByPlayBilling).isCancelled,
                extendedSubscriptionSevenDays = (result.data as SubscriptionByPlayBilling).hasExtendedSubscriptionSevenDays
            )
            // Reached only on success, so callers waiting on onComplete never hear about failures.
            onComplete()
            return
        }
        if (result is Response.Error) {
            if (result.failure is Failure.NoActiveSubscription) {
                try {
                    viewModel.currentPlanState.value = PaywallUiState(failure = result.failure as Failure.NoActiveSubscription)
                } catch (e: Exception) {
                    println("ERRORRRRRR")
                    e.printStackTrace()
                }
            } else {
                // update swaps in an all-default state, dropping any earlier plan data.
                viewModel.currentPlanState.update { PaywallUiState() }
            }
            result.failure.printStackTrace()
        }
    }
}
