/*
 * Starts a product purchase through the view model's purchaseRepository and handles failures only.
 * It prints the stack trace and records the exception with Crashlytics. Success is ignored and
 * nothing is returned to the caller.
 */
package app.paywall3

import android.app.Activity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient

class PurchaseProductSuspendLambda(private val owner: PayWallViewModel, private val activity: Activity, private val billingClient: ProductBillingClient) {
    suspend operator fun invoke() {
        when (val response = owner.purchaseRepository.purchaseProduct(activity, billingClient)) {
            is Response.Error -> {
                response.failure.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(response.failure)
            }
            is Response.Success<*> -> {}
        }
    }
}
