package holders

import app.sync3.DailyRecordSync

/** Holds the daily-record sync that a migration step runs (MigrateDailyRecordsRealTime). */
interface SyncHolder {
    val dailyRecordSync: DailyRecordSync
}
