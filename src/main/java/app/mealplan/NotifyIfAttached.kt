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

/**
 * The builder notification that HintAnimatorListener kind 1 launches on the fragment's lifecycle
 * scope once the hint animation ends: [invoke] runs [notifyIfAttached] with [onNotify].
 */
class NotifyIfAttached(
    private val fragment: MealPlanBuilderFragment,
    private val onNotify: () -> Unit
) {
    suspend operator fun invoke() {
        notifyIfAttached(fragment, onNotify)
    }
}
