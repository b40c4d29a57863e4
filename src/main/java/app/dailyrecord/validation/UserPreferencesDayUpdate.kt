/*
 * Launches one local sync per day, under one fixed method name, for each day from startDate's day
 * through the last record's registration day, both included.
 */
package app.dailyrecord.validation

import app.notifications4.DateUtils
import com.google.common.reflect.g0
import java.util.Calendar
import java.util.Date

class UserPreferencesDayUpdate(
    private val repository: UserPreferencesUpdater,
    private val startDate: Date
) {
    suspend operator fun invoke() {
        val dailyRecord = repository.userRepository.getLastRecord()
        
        val calendar = Calendar.getInstance()
        calendar.time = DateUtils.startOfDay(startDate)
        
        val method = "update_user_preferences_remote"
        
        // If startDate falls after that day, no sync runs at all.
        while (calendar.time <= DateUtils.startOfDay(dailyRecord.registrationDate)) {
            repository.localRepository.launchSync(calendar.time, method)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
    }
}
