/*
 * Launches, on the main dispatcher, a new coroutine whose body is a BillingPurchaseLaunchCoroutine
 * built from the product's details, the offer token and the activity.
 */
package account2

import android.app.Activity

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient

import app.sync3.BillingPurchaseLaunchCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfferLaunchLambda(
    private val offerActivity: Activity,
    private val
    product: ProductBillingClient?,
    private val offerToken: String,
) {
    fun invoke() {
        // Both !! throw here in the caller, so no coroutine starts when the product or its details
        // are null.
        val productDetails = product!!.productDetails!!
        CoroutineScope(Dispatchers.Main).launch(
            block = BillingPurchaseLaunchCoroutine(
                productDetails,
                offerToken,
                offerActivity,
            ),
        )
    }
}
