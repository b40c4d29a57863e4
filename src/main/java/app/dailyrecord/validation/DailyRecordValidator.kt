/*
 * Works out a calendar status for one day from its daily record. It reads the stored record first
 * and fetches from the server when the local copy is missing or has no meals. An empty record is
 * then filled with default meals, which are also saved. A record flagged inconsistent while
 * online, for a date that is not in the future, is fetched again and checked a second time. The
 * result is a Response holding a CalendarResponse code and record, and any thrown exception is
 * converted by ResponseFactory.
 */
package app.dailyrecord.validation

import android.content.Context
import android.os.Bundle
import app.sync3.DailyRecordRepository
import app.sync3.MealRepository
import app.core.ResponseFactory
import app.format.SupportHelper
import app.migrations.AppPreferences
import app.notifications4.endOfDay
import app.notifications4.toUtc
import app.sync3.DailyRecordSync
import com.google.common.reflect.g0
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.enums.CalendarResponse
import java.util.Date

class DailyRecordValidator(
    private val dailyRecordRepository: DailyRecordRepository,
    private val workScheduler: DailyRecordSync,
    draletoUtilsRefactor: SupportHelper,
    private val mealValidator: MealValidator,
    private val context: Context,
    private val mealRepository: MealRepository,
    private val sharedPreferencesDraleto: AppPreferences
) {
    private val draletoUtils = draletoUtilsRefactor

    suspend fun validateDailyRecord(
        date: Date,
        user: User,
        fetchForceFromServer: Boolean = false,
        validateIfDailyRecordHasData: Boolean
    ): Response<CalendarResponse> {
        return try {
            // 1 local
            var dailyRecord = when (val localResponse = dailyRecordRepository.getDailyRecord(date)) {
                is Response.Success -> {
                    localResponse.data
                }
                is Response.Error -> {
                    // A local read error is logged and treated as no record, which forces the
                    // remote path below.
                    localResponse.failure.printStackTrace()

                    null
                }
            }

            // Only dates after the end of today count, so tomorrow at noon is future and today at
            // 23:00 is not.
            val isFutureDate = Date().endOfDay().time < date.time

            // Calories were logged although the record has no meals
            val hasCaloriesWithoutMeals = dailyRecord?.mealProgress?.meals?.toList()?.isEmpty() == true && dailyRecord!!.mealProgress.consumedCalories > 0.0

            // This is true when there is no local record or its meal list is empty; a record with,
            // say, three meals skips the remote fetch.
            val shouldFetchFromRemoteAPI = !(dailyRecord != null && dailyRecord.mealProgress.meals.isNotEmpty() && (dailyRecord.mealProgress.meals.toList().isNotEmpty() && !hasCaloriesWithoutMeals || fetchForceFromServer))

            // 2 remote
            if (shouldFetchFromRemoteAPI) {
                var remoteFetchFailed = false
                val remoteDailyRecord = when (val fetchResult = workScheduler.fetchAndSaveDailyRecord(date)) {
                    is Response.Success -> {
                        // A fetched record is adopted only when none exists locally; otherwise
                        // just its meals replace the local meals, keeping local fields such as
                        // consumed calories.
                        if (dailyRecord == null) dailyRecord = fetchResult.data
                        fetchResult.data?.mealProgress?.meals?.let { dailyRecord?.mealProgress?.meals = it }
                        fetchResult.data
                    }
                    is Response.Error -> {
                        // This flag separates a failed fetch from a successful one with null data,
                        // so the call below runs only after a success.
                        remoteFetchFailed = true
                        null
                    }
                }

                // Fill an empty record with the default meals and store them
                if (dailyRecord?.mealProgress?.meals?.isEmpty() == true) {
                    // Defaults are built from the record's realRegistrationDate and saved under
                    // the default record's ID with the user's ID.
                    val defaultDailyRecord = DailyRecord.createDailyRecordDefault(user, dailyRecord!!.realRegistrationDate, context)
                    dailyRecord?.mealProgress?.meals = defaultDailyRecord.mealProgress.meals
                    mealRepository.saveMeals(defaultDailyRecord.mealProgress.meals.map { meal ->
                        meal.toMealModel(user.userID, defaultDailyRecord.dailyRecordID)
                    })
                }
                // This runs only when the caller asked for the data check, the fetch succeeded
                // with no data and a record exists.
                if (validateIfDailyRecordHasData && remoteDailyRecord == null && dailyRecord != null && !remoteFetchFailed) {
                    g0(workScheduler, date, "validate_if_daily_records_has_data")
                }
            }

            // A record registered today, compared in UTC, is never flagged on this first pass.
            val isIconsistentDailyRecordFirstValidation = DailyRecord.isInconsistentDailyRecord(dailyRecord?.mealProgress?.consumedCalories ?:0.0, dailyRecord?.mealProgress?.meals?.toList() ?: emptyList(), dailyRecord?.quickRecord)&&dailyRecord?.realRegistrationDate?.toUtc()!=Date().toUtc()

        println(  "isInConsistenDailyrecord  "+ isIconsistentDailyRecordFirstValidation + " dailyRecordID "+ dailyRecord?.dailyRecordID + " cosnumedCalories "+ dailyRecord?.mealProgress?.consumedCalories+"  mealsItems "+dailyRecord?.mealProgress?.meals?.toList())

            // calendar status
            if (!isIconsistentDailyRecordFirstValidation || !(draletoUtils.isConnectedViaKnownTransport()) || isFutureDate) {

                // When offline, an inconsistent record yields NoInternetConnection; every other
                // case here, future dates included, returns code 0 with the current record.
                if (isIconsistentDailyRecordFirstValidation && !(draletoUtils.isConnectedViaKnownTransport())) {
                    Response.Error(Failure.NoInternetConnection())
                } else {
                    Response.Success(CalendarResponse(0, dailyRecord))
                }
            } else {

                // The record is fetched a second time, and an analytics event carries the fetched
                // record's ID.
                val updatedDailyRecordFuture = when (val fetchResult = workScheduler.fetchAndSaveDailyRecord(date)) {
                    is Response.Success -> {
                        val dailyRecord = fetchResult.data
                        FirebaseAnalytics.getInstance(context).logEvent("daily_record_inconsistent", Bundle().apply {
                            putString("dailyrecordID", dailyRecord.dailyRecordID)
                        })
                        dailyRecord
                    }
                    is Response.Error -> {
                        fetchResult.failure.printStackTrace()
                        // This returns from the whole method with code 2 and no record.
                        return Response.Success( CalendarResponse(2, null))


                    }
                }
                // The fetched calories win unless they are zero, then the local value, then 0.0;
                // for example, remote 0.0 and local 850.0 give 850.0.
                val newConsumedCalories = updatedDailyRecordFuture.mealProgress.consumedCalories.takeIf { it != 0.0 } ?: dailyRecord?.mealProgress?.consumedCalories ?: 0.0

                // Meal validation runs on the local record, not on the newly fetched one.
                dailyRecord?.let { mealValidator.validateAndCreateMeals(it, user) }

                val isIconsistentDailyRecord = DailyRecord.isInconsistentDailyRecord(newConsumedCalories,updatedDailyRecordFuture.mealProgress.meals.toList(), updatedDailyRecordFuture.quickRecord)
                println("isIconsistentDailyRecordSecondsValidation "+ isIconsistentDailyRecord)
                if (isIconsistentDailyRecord&&!isFutureDate) {
                    Response.Success( CalendarResponse(1, null))
                } else {
                    Response.Success( CalendarResponse(0, updatedDailyRecordFuture))
                }
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }
}
