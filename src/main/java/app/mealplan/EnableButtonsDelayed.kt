/*
 * After a 300 ms pause, enables both builder buttons and runs the callback, skipping both if the
 * fragment is no longer resumed.
 */
package app.mealplan

import app.notifications4.isFragmentResumed
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment
import kotlinx.coroutines.delay

private suspend fun enableButtonsDelayed(
    fragment: MealPlanBuilderFragment,
    afterEnable: () -> Unit
) {
    delay(300)
    if (!fragment.isFragmentResumed) return

    fragment.binding!!.primaryButton.isEnabled = true
    fragment.binding!!.secondaryButton.isEnabled = true

    afterEnable()
}
