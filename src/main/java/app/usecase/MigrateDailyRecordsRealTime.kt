package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.dateFromOffset
import holders.SyncHolder
import app.permission.UserSession
import kotlinx.coroutines.CoroutineScope

class MigrateDailyRecordsRealTime(private val owner: SyncHolder) : suspend (CoroutineScope) -> Unit {
    /**
     * While the migration flag is set, syncs the daily records between
     * dateFromOffset(-7) and dateFromOffset(7); the flag is cleared afterwards.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The range spans seven days on each side of the offset origin.
        if (UserSession.shouldMigrateDailyRecords) {
            val dailyRecordSync = owner.dailyRecordSync
            val startDate = dateFromOffset(-7)
            val endDate = dateFromOffset(7)
            dailyRecordSync.syncDaysInRange("migrate_daily_records_real_time", startDate, endDate)
        }
        // Cleared even when no migration ran; a thrown sync error skips this line, leaving the
        // flag set for a retry.
        UserSession.shouldMigrateDailyRecords = false
    }
}
