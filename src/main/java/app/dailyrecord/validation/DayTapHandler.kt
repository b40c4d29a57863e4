/*
 * Sends analytics events for a day tap and for a body-fat check-in. The kind value, fixed at
 * construction, picks the day-tap event. A kind of 1 logs copyDayTap and also registers it with
 * the user repository. Any other value logs exportDayTap without registering it. Both branches
 * load the current user and send isPremium as a string parameter.
 */
package app.dailyrecord.validation

import android.os.Bundle
import android.util.Log
import app.sync3.AnalyticsLogger
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData

class DayTapHandler(
    private val analytics: AnalyticsLogger,
    private val userRepository: UserRepository2,
    private val kind: Int,
) {
    suspend fun logDayTap() {
        when (kind) {
            1 -> {
                // If fetchCurrentUser returns null, !! throws NullPointerException before any
                // event is registered or logged.
                val user = userRepository.fetchCurrentUser()!!
                userRepository.registerEvent("copyDayTap")
                val parameters = Bundle()
                parameters.putString("isPremium", user.isPremium.toString())
                Log.d("logEvent", "---------- copyDayTap $parameters")
                Log.d("logEvent", "==============")
                analytics.logEvent(parameters, "copyDayTap")
            }

            else -> {
                val user = userRepository.fetchCurrentUser()!!
                val parameters = Bundle()
                parameters.putString("isPremium", user.isPremium.toString())
                Log.d("logEvent", "---------- exportDayTap $parameters")
                Log.d("logEvent", "==============")
                analytics.logEvent(parameters, "exportDayTap")
            }
        }
    }

    suspend fun saveBodyFat(checkIn: CheckInData?) {
        // The bodyFat event is registered only when checkIn and its zalreTecData are both
        // non-null, but logCheckIn runs every time, even for a null checkIn.
        if (checkIn?.zalreTecData != null) {
            userRepository.registerEvent("bodyFat")
        }
        analytics.logCheckIn(checkIn)
    }
}
