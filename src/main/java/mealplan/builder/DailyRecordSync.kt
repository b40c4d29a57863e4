package mealplan.builder

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.dailyrecord2.AppHelpers
import java.util.Date
import app.migrations.AppPreferences
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync as MealPlanRepository
import app.sync3.UserRepository2
import app.core.ResponseFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Works with daily records per date: looks them up, creates missing ones, and starts background
 * validation and loading on the IO dispatcher.
 */
class DailyRecordSync(
    private val repository: DailyRecordRepository2,
    val mealPlanRepository: MealPlanRepository,
    val userRepository: UserRepository2,
    private val sharedPreferencesDraleto: AppPreferences
) {

    /**
     * Rellena los huecos faltantes en el rango de fechas.
     */
    suspend fun createMissingDailyRecords(
        missingInRange: List<DailyRecord>?,
        uniqueSortedDates: List<Date>,
        user: User
    ) {
        // A null or empty list ends the method early, so nothing is generated or fetched.
        val result = missingInRange?.let {
            if (it.isEmpty()) {
                return
            } else {
                it
            }
        } ?: return

        val startDate = uniqueSortedDates.min()
        val endDate = uniqueSortedDates.max()

        // Generates one empty record per date from the earliest to the latest given date, using
        // the first missing record and the current food version as input.
        DailyRecord.generateEmptyDailyRecord(startDate, endDate,
            user.userID, result.firstOrNull(),
            sharedPreferencesDraleto.getCurrentFoodVersion()).values.map { it.dailyRecord }.let {

            val listNotFound = mutableListOf<Date>()
            // A repository error is rethrown here and ends the whole fill, including dates not yet
            // checked.
            it.forEach { dailyRecord ->
                val dailyrecord = when (val response = repository.getDailyRecordByDate(dailyRecord.realRegistrationDate)) {
                    is Response.Success -> response.data
                    is Response.Error -> throw response.failure
                }
                println("DAILYRECORD REAL ${dailyrecord?.dailyRecordID}")
                if(dailyrecord == null) {
                    dailyRecord.realRegistrationDate?.let { it1 -> listNotFound.add(it1) }
                }
            }

            println("createDailyRecordIfNotExists Creating $listNotFound")
            // Stops when every generated date already has a stored record.
            if(listNotFound.isEmpty()) return@let

            // Each date is fetched once, then validated in its own coroutine; the loop does not
            // wait for the validations to finish.
            listNotFound.forEach { date ->
                AppHelpers.fetchDailyRecord(repository, date, null,
                    "validate_meal_plan_builder_exists_range_fill_missing_dates")
                CoroutineScope(Dispatchers.IO).launch {
                    mealPlanRepository.launchSync(date, "validate_meal_plan_builder_daily_record_exists")
                }
            }
        }
    }

    /**
     * Returns Success(true) once the selected date has been looked up and fetched if missing;
     * loading of flatDates runs afterwards in the background, so it may still be running when this
     * returns.
     */
    suspend fun ensureDailyRecordExists(
        flatDates: ArrayList<Date>,
        date: Date,
    ): Response<Boolean> {

        return try {
            val flatDatesNotNull = flatDates

            // A lookup error is returned as an Error response and nothing is fetched or loaded.
            val dailyrecord = when (val response = repository.getDailyRecordByDate(date)) {
                is Response.Success -> response.data
                is Response.Error -> return Response.Error(response.failure)
            }

            if(dailyrecord == null) {
                AppHelpers.fetchDailyRecord(repository, date, null,
                    "validate_meal_plan_builder_exists_selected_date")

                // This second lookup's result is not used.
                repository.getDailyRecordByDate(date)
            }

            CoroutineScope(Dispatchers.IO).launch {
                loadDailyRecordsLambda(flatDatesNotNull, this@DailyRecordSync)
            }

            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e, e)
        }
    }

    /** The daily record repository ([repository]), under the name loadDailyRecordsLambda reads the stored range by. */
    val dailyRecordRepository: DailyRecordRepository2 get() = repository

    /** The app's preferences ([sharedPreferencesDraleto]), under the name loadDailyRecordsLambda reads the language by. */
    val sharedPreferences: AppPreferences get() = sharedPreferencesDraleto

    /**
     * Uploads [dailyRecord]'s day (the meal plan repository's launchSync, as
     * CalendarViewModel.saveMealPlan does for each edited day); CalendarViewModel.saveDailyRecord
     * calls it for plan edits only.
     */
    operator fun invoke(dailyRecord: DailyRecord) =
        mealPlanRepository.launchSync(dailyRecord.realRegistrationDate, "calendar_view_model_save_daily_record")
}
