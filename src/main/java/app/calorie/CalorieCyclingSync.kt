package app.calorie

import app.notifications4.DateUtils
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import java.util.Date

/**
 * The upload that CalorieCyclingSaver starts after a cycling change: the stored days from today
 * on (those whose targets AppHelpers.fetchHistory has just recomputed locally) are each uploaded
 * in the background through [dailyRecordSync]; [reference] names the caller in the sync log.
 * Guess from the call's shape (repository, sync, event name): which days are uploaded.
 */
internal suspend fun syncDailyRecord(
    dailyRecordRepository: DailyRecordRepository2,
    dailyRecordSync: DailyRecordSync,
    reference: String,
) {
    dailyRecordRepository.fetchDailyRecords(DateUtils.startOfDay(Date()))?.forEach { record ->
        dailyRecordSync.launchSync(record.realRegistrationDate, reference)
    }
}
