/*
 * Starts one named sync for a single daily record, passing the record's real registration date as
 * the date to sync.
 */
package app.usecase

import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class DailyRecordRelationsUpdate(
    private val fetcher: DailyRecordFetcher,
    private val record: DailyRecord,
) {
    suspend operator fun invoke() {
        fetcher.syncSource.launchSync(
            record.realRegistrationDate,
            "update_all_daily_record_and_relations"
        )
    }
}
