package app.menu.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

class MenuLifecycleCollectLambda(private val activity: MenuActivity) {
    suspend operator fun invoke() {
        // Collects the Health Connect data response (HealthConnectSyncLambda sets it) only while the
        // activity is at least STARTED, using the selector 5.
        activity.planViewModel.healthConnectDataResponse.flowWithLifecycle(lifecycle = activity.lifecycle, minActiveState = Lifecycle.State.STARTED).collect(MenuActivityCollector(activity, 5))
    }
}
