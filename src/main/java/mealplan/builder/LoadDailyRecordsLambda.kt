/*
 * Fetches the stored daily records that span the given dates, keeps the ones that match those
 * dates, loads the user and asks the loader to create records for dates without one.
 */
package mealplan.builder

import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.Date

internal suspend fun loadDailyRecordsLambda(dates: List<Date>, loader: DailyRecordSync) {
    // min and max throw on an empty list, so dates must hold at least one entry.
    val createDate = dates.min()
    val endDate = dates.max()
    println("STARTDATE $createDate END DATE CREATE $endDate")

    // An error response is rethrown as its failure; a record is kept only when its registration
    // date key equals one of the given dates, newest ISDate first.
    val dailyRecords = when (val response = loader.dailyRecordRepository.getRecordsBetween(false, createDate, endDate)) {
        is Response.Success -> response.data
        is Response.Error -> throw response.failure
    }.filter { DateUtils.toDateKey(it.realRegistrationDate) in dates }
        .sortedByDescending { it.ISDate }

    val user = loader.userRepository.getUser()!!

    val generatedRecords = DailyRecord.generateEmptyDailyRecordFasting(
        createDate,
        endDate,
        user.userID,
        emptyList(),
        loader.sharedPreferences.getLanguageCode()
    ).map { it.value.record }

    // Receives the filtered records and the full date list so the loader can tell which dates
    // still lack a record.
    loader.createMissingDailyRecords(dailyRecords, dates, user)
}
