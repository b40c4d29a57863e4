/*
 * Collects the shared view model's UI state and passes each emission to a `BranchingCollector`
 * built with the fragment and code 14. `collect` returns only when collection ends.
 */
package app.healthconnect

import app.fasting.BranchingCollector
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.GoogleFitIntegrationFragment

class GoogleFitStateCollector(private val fragment: GoogleFitIntegrationFragment) {
    suspend fun collect() {
        val uiState = fragment.sharedViewModelLazy.value.uiState
        uiState.collect(BranchingCollector(fragment, 14))
    }
}
