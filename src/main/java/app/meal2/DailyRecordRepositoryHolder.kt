package app.meal2

import app.sync3.DailyRecordRepository2
import app.sync3.HealthConnectRepository

/**
 * Hands the daily record repository to the view models and helpers that reach it as
 * holder.repository (the plan's coroutine helpers; the calendar, share-plan, text-to-food log,
 * configure-plan and Health Connect view models take it as a constructor argument).
 */
class DailyRecordRepositoryHolder(
    val repository: DailyRecordRepository2,
    /** Guess: ConfigurePlanViewModel reaches Health Connect through this holder (its healthConnectRepository). */
    private val healthConnect: HealthConnectRepository? = null,
) {
    /**
     * Whether Health Connect's permissions are granted, from [healthConnect] (ConfigurePlanViewModel's
     * ResponseLiveDataCollector); an error when this holder was built without it.
     */
    suspend fun checkPermissions(): com.dalrivo.technologies.Draleto.refactor.core.bases.Response<Boolean> =
        healthConnect?.checkPermissions()
            ?: com.dalrivo.technologies.Draleto.refactor.core.bases.Response.Error(
                IllegalStateException("No Health Connect repository given to this holder")
            )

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

    /**
     * Writes the day's eaten calories and drunk water of [record] to Health Connect
     * ([HealthConnectRepository.insertNutritionAndHydration]); an error when this holder was built without it.
     */
    suspend fun setNutritionDataInHealthConnect(
        record: com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
    ): com.dalrivo.technologies.Draleto.refactor.core.bases.Response<Boolean> =
        healthConnect?.insertNutritionAndHydration(record)
            ?: com.dalrivo.technologies.Draleto.refactor.core.bases.Response.Error(
                IllegalStateException("No Health Connect repository given to this holder")
            )
}
