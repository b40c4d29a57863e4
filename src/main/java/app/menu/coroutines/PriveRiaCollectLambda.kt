package app.menu.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map

class PriveRiaCollectLambda(private val activity: MenuActivity) {
    suspend operator fun invoke() {
        // Collects only while at least STARTED; debounce lets through only a value that stays
        // unchanged for one second.
        activity.priveRiaMetadata.flow.flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
            .map { featureFlags ->
                featureFlags.experimentFlags.filterIsInstance<ExperimentFlag.Open>().any { it is ExperimentFlag.PriveRia }
            }.debounce(1000L)
            .collect(MenuActivityCollector(activity, 9))
    }
}
