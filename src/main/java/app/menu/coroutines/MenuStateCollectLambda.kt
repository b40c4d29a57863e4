package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

class MenuStateCollectLambda(private val activity: MenuActivity) {
    /**
     * Collects plan events into a menu collector created with the selector 8.
     */
    suspend operator fun invoke() {
        // Collects until the coroutine is cancelled
        activity.planViewModel.planEvents.collect(MenuActivityCollector(activity, 8))
    }
}
