package account2

import android.app.Activity
import app.sync3.BillingPurchaseLaunchCoroutine
import com.android.billingclient.api.ProductDetails
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import kotlinx.coroutines.coroutineScope

/**
 * Opens Play's purchase screen for one offer of a product (PurchaseProductUseCase), through the
 * app's billing client ([BillingPurchaseLaunchCoroutine]). The purchase's outcome arrives through
 * the client's listener and is verified there; this only starts the flow.
 */
class PurchaseManager private constructor() {

    /** A product without Play details cannot be bought: that fails with [Failure.ProductBillinglError]. */
    suspend fun launchBillingFlow(activity: Activity, productDetails: ProductDetails?, offerToken: String) = coroutineScope {
        BillingPurchaseLaunchCoroutine(productDetails ?: throw Failure.ProductBillinglError, offerToken, activity)(this)
    }

    companion object {
        private val instance = PurchaseManager()

        @JvmStatic
        fun getInstance(): PurchaseManager = instance
    }
}
