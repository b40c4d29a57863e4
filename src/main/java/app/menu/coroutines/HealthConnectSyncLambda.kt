/*
 * Runs one guarded Health Connect sync. A compareAndSet flag keeps calls from overlapping, and the
 * meal-time backup runs first. A successful response then updates feed state and posts true to the
 * premium flag.
 */
package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

class HealthConnectSyncLambda(
  private val viewModel: UserDataViewModel
) {
  suspend operator fun invoke() {
    // A call that arrives while a sync is running returns at once.
    if (!viewModel.isRunning.compareAndSet(false, true)) return
    try {
      viewModel.mealTimeSourceBackup.execute(
        false
      )
      when (val result = viewModel.remoteConfig.syncHealthConnectData()) {
        is Response.Success -> {
          if (result.data.changeLogicWeightResponse != null) {
            viewModel.feedState.update { current ->
              result.data
            }
          }

          if (result.data.insertWeightResponse?.showCongratulationsPopup == true) {
            viewModel.errorState.update { it }
          }
          viewModel.isPremiumFlag.postValue(true)
        }

        is Response.Error -> {
        }
      }
    } finally {
      // Cleared in finally so an exception cannot leave later syncs blocked.
      viewModel.isRunning.set(false)
    }
  }
}
