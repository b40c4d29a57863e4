/*
 * Wraps one service so that run() passes it to StreakAlertLiveService.updateLiveAlert from a
 * coroutine.
 */
package app.streak.alert

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.view.StreakAlertLiveService

class StreakAlertCoroutine(
    val service: StreakAlertLiveService
) {
    suspend fun run() {
        StreakAlertLiveService.updateLiveAlert(this.service)
    }
}
