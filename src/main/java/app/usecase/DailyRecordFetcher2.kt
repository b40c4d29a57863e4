/*
 * Looks up the daily record for a date through AppHelpers and returns a Response whose success
 * data is typed as ResponseDailyRecordGenerated. Any Exception raised along the way comes back as
 * Response.Error.
 */
package app.usecase

import app.dailyrecord2.AppHelpers
import app.sync3.DailyRecordRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseDailyRecordGenerated
import java.util.Date

class DailyRecordFetcher2(
    private val repository: DailyRecordRepository2
) {
    suspend fun fetchRecord(
        userID: String,
        date: Date
    ): Response<ResponseDailyRecordGenerated> {
        return try {
            val response = AppHelpers.fetchDailyRecord(
                dailyRecordRepository =  repository,
                date = date
            )
            // The cast throws if the data is another type, and the catch below then reports that
            // as Response.Error.
            when(response){
                is Response.Success -> Response.Success(response.data as ResponseDailyRecordGenerated)
                is Response.Error -> Response.Error(response.failure)
            }
        } catch (e: Exception) {
            Response.Error(e)

        }

    }
}
