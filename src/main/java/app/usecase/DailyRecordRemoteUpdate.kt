/*
 * When invoked, passes the record's realRegistrationDate and a fixed tag string to g0 on the
 * updater's local store source.
 */
package app.usecase

import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class DailyRecordRemoteUpdate(
    private val updater: DailyRecordNoteUpdater,
    private val record: DailyRecord
) {
    suspend operator fun invoke() {
        updater.localStore.source.g0(record.realRegistrationDate, "update_daily_record_remote")
    }
}
