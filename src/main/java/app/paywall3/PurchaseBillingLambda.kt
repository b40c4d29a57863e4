/*
 * Starts a subscription change for the given plan through the billing preferences and calls onDone
 * once that suspending call returns; if it throws, onDone is skipped.
 */
package app.paywall3

import android.app.Activity
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient

class PurchaseBillingLambda(
    private val viewModel: PayWallViewModel,
    private val activity: Activity,
    private val billingClient: ProductBillingClient,
    private val planId: Int,
    private val onDone: () -> Unit
) {
    suspend fun invoke() {
        viewModel.billingPreferences.changeSubscription(activity, billingClient, planId)
        onDone.invoke()
    }
}
