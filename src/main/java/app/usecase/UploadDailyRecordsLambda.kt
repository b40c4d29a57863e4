package app.usecase

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope

// Syncs the days spanned by the first and the last of the given records
internal fun uploadDailyRecordsLambda(
    owner: RepetitiveExerciseSync3,
    records: List<DailyRecord>,
): suspend CoroutineScope.() -> Unit = {
    val startDate = records.first().realRegistrationDate
    val endDate = records.last().realRegistrationDate

    owner.syncRepository.syncDaysInRange("upload_daily_record_by_date_plan_items_many_days", startDate, endDate)
}
