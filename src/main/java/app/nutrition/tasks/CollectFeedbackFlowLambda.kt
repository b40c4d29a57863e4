/*
 * Suspends collecting the view model's feedback-sent flow, passing each value to
 * ResultsCollector's kind 0 branch.
 */
package app.nutrition.tasks

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment

class CollectFeedbackFlowLambda(private val fragment: TallariaResultsFragment) {
    suspend fun collect() {
        val b = fragment
        b.viewModel.feedbackSentFlow.collect(ResultsCollector(b, 0))
    }
}
