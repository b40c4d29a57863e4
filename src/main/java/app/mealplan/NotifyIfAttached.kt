package app.mealplan

import app.notifications4.isFragmentResumed
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment

private suspend fun notifyIfAttached(
    fragment: MealPlanBuilderFragment,
    onNotify: () -> Unit
) {
    // Nothing is queued; if the fragment is not resumed, the notification is dropped.
    if (fragment.isFragmentResumed) {
        onNotify()
    }
}
