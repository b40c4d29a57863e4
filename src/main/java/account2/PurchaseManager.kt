package account2

import android.app.Activity
import app.sync3.BillingRepository
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * Opens Play's purchase screen for one offer of a product (PurchaseProductUseCase), through the
 * app's one billing client ([BillingRepository]). The purchase's outcome arrives through that
 * client's listener and is verified there; this only starts the flow.
 */
class PurchaseManager private constructor() {

    /** A product without Play details cannot be bought: that fails with [Failure.ProductBillinglError]. */
    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails?, offerToken: String) {
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails ?: throw Failure.ProductBillinglError)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
            .build()
        val launched = BillingRepository.launchBillingFlow(activity, params)
        if (launched is Response.Error) throw launched.failure
    }

    companion object {
        private val instance = PurchaseManager()

        @JvmStatic
        fun getInstance(): PurchaseManager = instance
    }
}
