/*
 * Suspending helper that dispatches a BackAction carrying the stored amount to the view model.
 */
package app.ui.actions

import app.editgroup.BackAction
import app.editgroup.NutritionScoreViewModel

internal class SendEventCoroutine(
    private val viewModel: NutritionScoreViewModel,
    private val amount: Long,
) {
    suspend fun invoke() {
        viewModel.dispatch(BackAction(amount))
    }
}
