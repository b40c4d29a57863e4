/*
 * Suspends while collecting the view model's action flow into a CoachActionCollector built from
 * the back action and two mutable state holders.
 */
package app.ui.actions

import androidx.compose.runtime.MutableState
import app.editgroup.NutritionScoreViewModel
import app.feed.PopBackstackAction
import app.onboarding.CoachActionCollector

internal class CollectFlowCoroutine(
    private val viewModel: NutritionScoreViewModel,
    private val sourceFlow: PopBackstackAction,
    private val leftInput: MutableState<Any?>,
    private val rightInput: MutableState<Any?>,
) {
    suspend fun invoke() {
        // collect returns only when the flow completes or the coroutine is cancelled.
        viewModel.actionFlow.collect(CoachActionCollector(sourceFlow, leftInput, rightInput, 2))
    }
}
