/*
 * Gives access to daily-record actions. reloadRecord fetches a fresh copy of a record through
 * fixDailyRecord and falls back to the record it was given. updateSelectedDate starts a
 * GoToSelectedDayAction, built with this service and the date, on an IO-dispatcher coroutine.
 */
package app.usecase

import app.dailyrecord.validation.DailyRecordValidator
import app.migrations.AppPreferences
import app.evroVan.ObvaBexManager
import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.ObvaBexRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Facade para el manejo de registros diarios.
 */
class DailyRecordService(
    private val preferences: ObvaBexManager,
    private val planRepository: ObvaBexRepositoryImpl,
    private val mealRepository: DailyRecordRepository2,
    private val foodRepository: MealRepository,
    val recipeRepository: DailyRecordSync,
    private val dailyRecordRepository: FixDailyRecordTargetUseCase,
    private val mealPlanRepository: AnalyticsLogger,
    private val syncRepository: DailyRecordValidator,
    sharedPreferencesDraleto: AppPreferences
) {

    /**
     * Recarga un registro diario por ID.
     */
    suspend fun reloadRecord(dailyRecord: DailyRecord?): DailyRecord? {
        // A null input returns null at once, without calling the repository.
        if (dailyRecord == null) return null
        val dailyRecordID = dailyRecord.dailyRecordID

        // Success yields the inner dailyRecord when present. A null dailyRecord or an Error
        // returns the caller's record, so the result is null only for null input.
        return when (val response = dailyRecordRepository.fixDailyRecord(dailyRecordID)) {
            is Response.Success -> response.data.dailyRecord ?: dailyRecord
            is Response.Error -> {
                response.failure.printStackTrace()
                dailyRecord
            }
        }
    }

    /**
     * Lanza la acción para la fecha dada en el dispatcher de IO.
     */
    fun updateSelectedDate(date: Date) {
        // Each call makes a new scope that is not kept, so the job cannot be cancelled from here
        // and this returns before the action runs.
        CoroutineScope(Dispatchers.IO).launch(
            block = GoToSelectedDayAction(this, date)
        )
    }
}
