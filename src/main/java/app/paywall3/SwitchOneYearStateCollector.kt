/*
 * Asks the offer repository to change the subscription, keeps the purchase from a successful
 * result on the view model, and emits the raw Response in either case.
 */
package app.paywall3

import androidx.lifecycle.LiveDataScope
import com.android.billingclient.api.Purchase
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class SwitchOneYearStateCollector(
    private val viewModel: PayWallViewModel
) {

    suspend fun collect(
        liveDataScope: LiveDataScope<Response<*>>
    ) {

        val changeSubscriptionResult =
            viewModel.offerRepository.changeSubscription()

        when (
            changeSubscriptionResult
        ) {

            is Response.Success<*> -> {

                // Success data must be a Pair whose second element is a Purchase; any other shape
                // throws ClassCastException before anything is emitted.
                val result =
                    changeSubscriptionResult.data as Pair<Any, Any>

                viewModel.pendingPurchase =
                    result.second as Purchase
            }

            is Response.Error -> {

                println(changeSubscriptionResult.failure)
            }
        }

        liveDataScope.emit(changeSubscriptionResult)
    }
}
