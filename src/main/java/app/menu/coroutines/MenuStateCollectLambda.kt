package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

class MenuStateCollectLambda(private val activity: MenuActivity) {
    /**
     * Collects the search query into a menu collector created with the selector 8 (its banner).
     */
    suspend operator fun invoke() {
        // Collects until the coroutine is cancelled
        activity.planViewModel.searchQuery.collect(MenuActivityCollector(activity, 8))
    }
}
