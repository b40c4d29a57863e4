/*
 * Watches the pager state through a snapshot flow and drops repeated values. Each new value goes
 * to an EmitDispatcher collector, together with the product list and the selection callback. The
 * call suspends for as long as collection runs, so the coroutine that calls it decides its
 * lifetime.
 */
package app.paywall4

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import app.search.location.EmitDispatcher
import app.ui4.ValueSupplier
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class PaywallProductsCollector(
    private val pagerState: PagerState,
    private val products: List<ProductBillingClient>,
    private val onProductSelected: (ProductBillingClient) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        snapshotFlow(ValueSupplier(pagerState, 7)).distinctUntilChanged().collect(
            EmitDispatcher(27, products, onProductSelected),
        )
    }
}
