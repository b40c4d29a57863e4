/*
 * Adapts a PlanOptions call into a (Composer, Int) -> Unit function object, so the paywall state,
 * product state, billing product list and action lambda held in its fields can be rendered
 * wherever such a content lambda is expected.
 */
package paywall

import ui2.MultiActionLambda
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallProductUiState
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState as PaywallUiState
import androidx.compose.runtime.Composable

class BillingProductsLambda(
    val paywallState: PaywallUiState, // onPurchase
    val productState: PaywallProductUiState,
    val state: List<*>, // billing products
    val onAction: MultiActionLambda,
    val variant: Int,
) : (Composer, Int) -> Unit {

    /**
     * The incoming changed value p1 is ignored; the block runs with the caller's composer and 0.
     */
    override fun invoke(p0: Composer, p1: Int) {
        (@Composable {
        when(variant){
            0 -> {
                PlanOptions(onPurchase = paywallState, state = productState, billingProducts = state, onCanvas = onAction, composable = p0, changed = 521)
            }
            else -> {
                PlanOptions(onPurchase = paywallState, state = productState, billingProducts = state, onCanvas = onAction, composable = p0, changed = 521)
            }
        }
        } as (Composer, Int) -> Unit)(p0, 0)
    }
}
