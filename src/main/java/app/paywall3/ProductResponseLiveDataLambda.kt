/*
 * Runs a product purchase through the view model's purchaseRepository and emits the outcome into a
 * LiveData scope. On success it emits the response data, and on failure it emits false after
 * printing the stack trace.
 */
package app.paywall3

import android.app.Activity
import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient

class ProductResponseLiveDataLambda(private val owner: PayWallViewModel, private val activity: Activity, private val billingClient: ProductBillingClient) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        val response = owner.purchaseRepository.purchaseProduct(activity, billingClient)
        when (response) {
            is Response.Success -> scope.emit(response.data)
            is Response.Error -> {
                response.failure.printStackTrace()
                // Observers see a Boolean false on error whatever type the success data has, so
                // they have to handle both.
                scope.emit(false)
            }
        }
    }
}
