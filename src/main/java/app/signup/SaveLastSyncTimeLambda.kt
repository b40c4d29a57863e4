/*
 * Records the current time as the daily record sync's last sync date.
 */
package app.signup

import app.sync3.DailyRecordSync
import java.util.Date

suspend fun saveLastSyncTime(dailyRecordSync: DailyRecordSync) {
        dailyRecordSync.updateLastSyncDate(Date())
}
