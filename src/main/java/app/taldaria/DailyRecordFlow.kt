/*
 * Fetches a daily record's result through the plan saver with the given label and optional amount,
 * and emits that result unchanged into a LiveData builder scope.
 */
package app.taldaria

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class DailyRecordFlow(
    private val repository: SharePlanViewModel,
    private val record: DailyRecord,
    private val label: String,
    private val amount: Int?
) {

    suspend fun emitRecord(scope: LiveDataScope<Any?>) {
        scope.emit(
            repository.planSaver.fetch(
                record,
                label,
                amount
            )
        )
    }
}
