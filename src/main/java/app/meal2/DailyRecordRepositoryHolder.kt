package app.meal2

import app.sync3.DailyRecordRepository2

/**
 * Hands the daily record repository to the view models and helpers that reach it as
 * holder.repository (the plan's coroutine helpers; the calendar, share-plan, text-to-food log,
 * configure-plan and Health Connect view models take it as a constructor argument).
 */
class DailyRecordRepositoryHolder(val repository: DailyRecordRepository2) {
    /**
     * The day record of [date] from [repository], for ConfigurePlanViewModel's preference update
     * (PreferenceUpdateCoroutine), which reads it through this holder.
     */
    suspend fun getDailyRecord(date: java.util.Date): com.dalrivo.technologies.Draleto.refactor.core.bases.Response<com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord?> =
        repository.getDailyRecord(date)

    /**
     * Makes sure the day of [date] exists in [repository] (createDailyRecord: the stored day, the
     * cloud's, else a new one); [reason] names the caller in the log. The builder's
     * InsertNewDailyRecordLambda calls it with its reason first.
     */
    suspend fun insert(reason: String, date: java.util.Date) = repository.createDailyRecord(date, reason)
}
