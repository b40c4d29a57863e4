package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import kotlinx.coroutines.CoroutineScope

internal suspend fun MenuActivity.collectMenuState(scope: CoroutineScope) {
    // No lifecycle gating here; collection continues while the activity is stopped.
    planViewModel.menuState
        .collect(MenuActivityCollector(scope, this, 12))
}
