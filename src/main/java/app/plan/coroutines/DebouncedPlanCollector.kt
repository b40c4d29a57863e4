package app.plan.coroutines

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.debounce
import app.barcode.callbacks.BarcodeFlow
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

/**
 * Builds the debounced products pipeline for the fragment; collecting suspends for as long as the
 * products flow stays active.
 */
internal class DebouncedPlanCollector(
    private val fragment: PlanFragment
) {
    suspend fun collect() {
        val viewModel = fragment.discountViewModel
        // Wraps the products flow, then applies the flow operators with a 500 ms window
        BarcodeFlow(8, viewModel.productsLiveData.asFlow(), viewModel).debounce(500L)
            .collect(
                PlanFlowCollector4(fragment, 6)
            )
    }
}
