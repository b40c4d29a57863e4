package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import setup.AppSetup

/**
 * Runs the one-time setup with the application context of [menuActivity].
 */
@Suppress("EXCEPTION_FROM_CANCELLATION")
class AppInitializer(private val menuActivity: MenuActivity) {

    /**
     * Uses the application context so the setup holds no reference to the activity.
     */
    suspend fun run() {
        AppSetup.initialize(menuActivity.applicationContext)
    }
}
