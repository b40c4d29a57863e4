/*
 * Asks the coordinator's sessionManager to schedule a refresh, passing the current time.
 */
package app.signup

import java.util.Date

class ScheduleRefreshAction(private val coordinator: GoogleSignUpUseCase) {
    suspend operator fun invoke() {
        coordinator.sessionManager.scheduleRefresh(Date())
    }
}
