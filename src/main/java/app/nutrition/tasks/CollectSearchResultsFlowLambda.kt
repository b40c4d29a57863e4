/*
 * Suspends collecting the view model's premium-overlay flow into ResultsCollector's kind 2 branch,
 * which shows or hides the code view.
 */
package app.nutrition.tasks

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment

class CollectSearchResultsFlowLambda(private val fragment: TallariaResultsFragment) {
    suspend fun collect() {
        val b = fragment
        b.viewModel.premiumOverlayFlow.collect(ResultsCollector(b, 2))
    }
}
