/*
 * Observes paywall LiveData for the fragment in two modes. Kind 0 receives a product id, finds the
 * matching available product, logs a reactivate tap, selects that product and starts the purchase,
 * then watches the purchase's LiveData with a kind-1 instance. Kind 1 receives a processing flag
 * and tells the view model the purchase was not completed once the flag is false.
 */
package app.paywall3

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import app.lifecycle.LiveDataHelpers
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.SubscriptionExpiredAndCancelFragment

class SubscriptionActionObserver(private val fragment: SubscriptionExpiredAndCancelFragment, private val kind: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null id is ignored, and an id with no match, or a product list not yet loaded,
                // also does nothing.
                val productId = value as String? ?: return
                val product = fragment.viewModel.availableProductsLiveData.value?.find { it.storeID == productId }
                if (product != null) {
                    val draletoAnalyticsManager = fragment.getDraletoAnalyticsManager()
                    try {
                        Log.d("LogEvent", "=========== setSubscriptionReactivedTap ===============")
                        draletoAnalyticsManager.getAnalyticsLogger().logEvent(Bundle(), "subExpiredReactivateTap")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    fragment.viewModel.selectProduct(product.storeID)
                    LiveDataHelpers.observe(
                        fragment.viewModel.launchPurchase(fragment.requireActivity(), product),
                        fragment.viewLifecycleOwner,
                        SubscriptionActionObserver(fragment, 1)
                    )
                }
            }
            else -> {
                // The cast throws if the purchase LiveData emits null or anything other than a
                // Boolean.
                val isProcessing = value as Boolean
                if (!isProcessing) {
                    fragment.viewModel.onPurchaseNotCompleted()
                }
            }
        }
    }
}
