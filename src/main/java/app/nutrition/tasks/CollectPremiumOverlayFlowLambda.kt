/*
 * Suspends collecting the view model's container-visibility flow into ResultsCollector's kind 1
 * branch, which shows or hides transportName.
 */
package app.nutrition.tasks

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment

class CollectPremiumOverlayFlowLambda(private val fragment: TallariaResultsFragment) {
    suspend fun collect() {
        val b = fragment
        b.viewModel.containerVisibleFlow.collect(ResultsCollector(b, 1))
    }
}
