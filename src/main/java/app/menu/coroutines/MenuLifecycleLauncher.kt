/*
 * When the activity has reached at least STARTED, navigates the main nav host along the
 * menu-to-recommended-plans action with the bundle as arguments and no navigation options.
 */
package app.menu.coroutines

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.Navigation
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

class MenuLifecycleLauncher(
    private val activity: MenuActivity,
    private val bundle: Bundle
) {
    suspend operator fun invoke() {
        // In any lower state the call returns without navigating, so no navigation is issued for
        // an activity that is not started.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Navigation
                .findNavController(activity, R.id.nav_host_fragment_main)
                .navigate(
                    R.id.action_navigation_menu_to_recommendedPlans,
                    bundle,
                    null
                )
        }
    }
}
