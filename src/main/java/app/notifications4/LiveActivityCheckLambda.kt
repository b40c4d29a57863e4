/*
 * Suspends for two seconds, then reads the user's notification preferences. Only when
 * live-activity notifications are enabled and the fasts state holds a value does it call
 * findInProgressFast on that value.
 */
package app.notifications4

import app.fasting.calc.findInProgressFast
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.fasting.FastingViewModel
import app.format.PermissionChecker
import kotlinx.coroutines.delay

class LiveActivityCheckLambda(private val user: User, private val notifier: PermissionChecker, private val liveActivityState: FastingViewModel) {

    suspend fun check() {
        delay(2000) // Espera 2 segundos
        // Both preferences and notificationPreferences must be non-null, or the !! operators throw
        // NullPointerException.
        val notificationPreferences = user.preferences!!.notificationPreferences!!
        if (notificationPreferences.fastNotificationPreferences.isLiveActivityNotificationEnabled) {
            liveActivityState.fastsState.value?.let { getFastings ->
                getFastings.findInProgressFast()
            }
        }
    }
}
