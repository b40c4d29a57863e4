package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations
import daos.DailyRecordDao

/**
 * The streak notices' "shown" flags of a stored day (mealProgress.didShowPerfectDayStreakNotification
 * and didShowLoggedDayStreakNotification), set in the local record with id [dailyRecordId]. A day
 * that is not stored is left alone: the callers write the same flag into the day's document next.
 */
fun DailyRecordDao.updateDidShowPerfectDayStreakNotification(dailyRecordId: String, value: Boolean) {
    val record = storedRecord(dailyRecordId) ?: return
    record.mealProgress.didShowPerfectDayStreakNotification = value
    updateDailyRecord(record)
}

fun DailyRecordDao.updateDidShowLoggedDayStreakNotification(dailyRecordId: String, value: Boolean) {
    val record = storedRecord(dailyRecordId) ?: return
    record.mealProgress.didShowLoggedDayStreakNotification = value
    updateDailyRecord(record)
}

private fun DailyRecordDao.storedRecord(dailyRecordId: String): DailyRecordModel? =
    (getDailyRecordWithRelations(dailyRecordId).firstOrNull() as? DailyRecordsWithRelations)?.dailyRecordModel
