/*
 * Walks one calendar day at a time from startDate through the last record's registration date,
 * inclusive, calling v_2.g0 for each day with the owner's settings repository and a fixed tag.
 */
package app.diet.sync

import com.google.common.reflect.v_2
import app.notifications4.DateUtils
import java.util.Calendar
import java.util.Date

private class UpdateHeightBirthdaySexLambda(
    private val owner: UpdateHeightBirthdaySexOfUserUseCase,
    private val startDate: Date
) {

    suspend operator fun invoke() {

        val dailyRecordModel = owner.localStorage.getLastRecord()
        val calendar = Calendar.getInstance()
        // Both ends are normalized, so days are compared as whole days; a start after the
        // registration date runs no passes.
        calendar.time = DateUtils.normalizeDate(startDate)

        // One pass per day, from the start date up to the registration date
        while (calendar.time <= DateUtils.normalizeDate(dailyRecordModel.registrationDate)) {
            v_2.g0(owner.settingsRepository, calendar.time, "update_height_birthday_sex_of_user_data")
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
    }
}
