/*
 * Returns the daily record for a date and creates it if it is missing. It reads through the
 * repository first, and only a successful read with no data leads to AppHelpers.fetchDailyRecord
 * followed by a second read. Error responses are rethrown, so the single catch turns them, like
 * any other exception, into a response through ResponseFactory.
 */
package app.usecase

import app.core.ResponseFactory
import app.dailyrecord2.AppHelpers
import app.sync3.DailyRecordRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.Date

class DailyRecordEnsurer(private val repository: DailyRecordRepository2) {

    suspend operator fun invoke(date: Date): Response<DailyRecord?> {
        return try {

            // Step 1: Attempt to fetch the existing daily record
            val existingRecord =  repository.getDailyRecord(date)
            when (existingRecord) {
                is Response.Success -> existingRecord.data?.let { return Response.Success(it) }
                is Response.Error -> throw existingRecord.failure
            }

            // Step 2: Create the missing record, then read it again
            AppHelpers.fetchDailyRecord(
                repository,
                date,
                reference = "validate_current_daily_record_is_created_create_missing_daily_record"
            )

                // The second read's data is returned as it is, so the result can still be
                // Success(null).
                val response = repository.getDailyRecord(date)
                when(response) {
                    is Response.Success -> Response.Success(response.data)
                    is Response.Error -> throw response.failure
                }



        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }


}
