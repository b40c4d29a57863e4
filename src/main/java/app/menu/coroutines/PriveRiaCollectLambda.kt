package app.menu.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import kotlinx.coroutines.flow.debounce

class PriveRiaCollectLambda(private val activity: MenuActivity) {
    suspend operator fun invoke() {
        // Collects the family-plan events (collector case 9 reads a PriveRiaEvent) only while at
        // least STARTED; debounce lets through only a value that stays unchanged for one second.
        activity.paywallShareDataRepository.priveRiaState.flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
            .debounce(1000L)
            .collect(MenuActivityCollector(activity, 9))
    }
}
