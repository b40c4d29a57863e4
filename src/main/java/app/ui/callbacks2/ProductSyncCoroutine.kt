/*
 * Suspend block that reads the paywall view model from a shared Ref when invoked and scans the
 * current product list once. It passes the activity and the first product whose store id equals
 * the family-plan id to launchBilling.
 */
package app.ui.callbacks2

import app.meal.StoreId
import app.paywall3.PayWallViewModel
import androidx.activity.ComponentActivity as ActivityRef
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Starts the billing flow for the family plan product once it is among the available products.
class ProductSyncCoroutine(
    val clientRef: Ref.ObjectRef<*>,
    val callback: ActivityRef?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = clientRef.element as PayWallViewModel?
        if (viewModel != null) {
            // Only the LiveData's present value is checked, so a null view model, null list or no
            // match launches nothing.
            val products = viewModel.availableProductsLiveData?.value
            if (products != null) {
                for (client in products) {
                    if (client.storeID == StoreId.STORE_ID_FAMILY_PLAN.value) {
                        (clientRef.element as PayWallViewModel).launchBilling(callback!!, client)
                        break
                    }
                }
            }
        }
    }
}
