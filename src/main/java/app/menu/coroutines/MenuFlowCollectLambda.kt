/*
 * Collects the recipe view model's recipe events into a MenuActivityCollector built with the
 * activity and selector 7.
 */
package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

class MenuFlowCollectLambda(private val activity: MenuActivity) {
    suspend operator fun invoke() {
        // Collects until the coroutine is cancelled
        activity.recipeViewModel.recipeEvents.collect(MenuActivityCollector(activity, 7))
    }
}
