/*
 * Loads the record for a date, first from the remote source and then from the local fetch-and-save
 * path, which runs only when the remote source returns nothing. A record found either way then
 * goes through meal validation. When both sources fail, a record is generated remotely, and if
 * that also fails a default record is built locally. Exceptions thrown along the way become an
 * error response through ResponseFactory.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

import java.util.Date

import app.widget.update.fetchDailyRecord
import app.migrations.AppPreferences
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import app.core.ResponseFactory
import app.dailyrecord.validation.MealValidator

/**
 * Loads a [DailyRecord] for a given date, creating one when none can be found.
 */
class DailyRecordLoader(
    private val localDataSource: DailyRecordSync,
    private val remoteDataSource: DailyRecordRepository2,
    private val userDataSource: UserRepository2,
    private val sharedPreferencesDraleto: AppPreferences,
    private val dailyRecordUpdater: MealValidator,
) {
    /**
     * Lookup failures never end the chain; they pass to the next source, so an error result comes
     * only from a thrown exception, such as a missing user.
     */
    suspend fun getOrCreateDailyRecord(date: Date): Response<DailyRecord> {
        return try {
            // A null current user throws NullPointerException, which the catch below turns into an
            // error response.
            val user = userDataSource.getCurrentUser()!!

            var dailyRecord: DailyRecord? = when (val remoteDailyResponse = remoteDataSource.getDailyRecordByDate(date)) {
                is Response.Success -> remoteDailyResponse.data

                is Response.Error -> {
                    // A remote error counts the same as "not found": null sends control to the
                    // local fetch.
                    null
                }
            }


            if (dailyRecord == null) {
                // This runs only when the remote lookup gave no record.
                when (val localResponse = localDataSource.fetchAndSaveDailyRecord(date)) {
                    is Response.Success -> {
                        dailyRecord = localResponse.data
                    }

                    is Response.Error -> {
                        dailyRecord = null
                    }
                }
            }
            if (dailyRecord != null) {
                // 3. Validate record, regardless of where it came from (remote or local)
                when (val meals = dailyRecordUpdater.validateAndCreateMeals(dailyRecord, user)) {
                    is Response.Error -> {
                        // A failed validation keeps the record as it was loaded.
                    }

                    is Response.Success -> {
                        // When the validation result's first value is null, the record as loaded
                        // is kept.
                        dailyRecord = meals.data.first ?: dailyRecord
                    }
                }
            }

            if (dailyRecord != null) {
                Response.Success(dailyRecord)
            } else {
                // 4. If still null, generate a new one
                val dailyRecordGenerated = remoteDataSource.generateDailyRecord(
                    date = date, modalMeal = null, user = user,
                    reason = "validate_if_dailyrecord_exists_create_local_daily_record"
                )

                // A failed generation still ends in Success, because a default record is built
                // with the stored food version.
                when (dailyRecordGenerated) {
                    is Response.Error -> {
                        // This path can be reached if fetchDailyRecord returns an Error.
                        val newDefaultDailyRecord = DailyRecord.createDailyRecordDefault(
                            user = user,
                            date = date,
                            currentFoodVersion = sharedPreferencesDraleto.getCurrentFoodVersion()
                        )
                        Response.Success(newDefaultDailyRecord)
                    }

                    is Response.Success -> {
                        // The generated result wraps the record in its dailyRecord field.
                        val newDailyRecord = dailyRecordGenerated.data.dailyRecord
                        Response.Success(newDailyRecord)
                    }
                }
            }
        } catch (e: Exception) {
            // Catch any other exceptions during the process.
            ResponseFactory.fromException(e)
        }
    }
}
