/*
 * Collects sharePlanViewModel.uiState into a MenuActivityCollector built with 1. The extension
 * collects planViewModel.menuState into one that is also given the caller's scope and 12.
 */
package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import kotlinx.coroutines.CoroutineScope

class MenuStateCollector(
  private val activity: MenuActivity
) {
  suspend operator fun invoke() {
    activity.sharePlanViewModel.uiState.collect(
      MenuActivityCollector(activity, 1)
    )
  }
}

internal suspend fun MenuActivity.collectMenuState(scope: CoroutineScope) {
    planViewModel.menuState
        .collect(MenuActivityCollector(scope, this, 12))
}
