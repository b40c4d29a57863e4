package app.usecase

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import app.meal2.SessionStore
import app.migrations.AppPreferences
import java.util.Date

class DailyRecordLoader3(
    val dailyRecordRepository: DailyRecordRepository2,
    userRepository: UserRepository2,
    val mealSource: SessionStore,
    val sharedPreferencesDraleto: AppPreferences
) {

    /**
     * Carga los registros diarios entre las fechas de inicio y fin y, si se pide, completa los días vacíos.
     *
     * @param startDate Fecha de inicio
     * @param endDate Fecha de fin
     * @return Response con la lista de registros diarios o un error
     */
    suspend fun loadDailyRecords(
        startDate: Date,
        endDate: Date,
        fromRemote: Boolean,
        fillEmpty: Boolean
    ): Response<List<DailyRecord>> {
        // Any exception from the repository or the gap filling is returned as Response.Error
        // instead of propagating.
        try {

            Log.d("DEBUGCALENDAR", "START DATE ${startDate} endDate ${endDate} ")

            // Obtener los registros entre las fechas
            val dailyRecordsResponse = dailyRecordRepository.getDailyRecords(
                fromRemote,
                startDate = startDate,
                endDate = endDate
            )

            // When fillEmpty is false the records are returned exactly as the repository gave
            // them.
            return when (dailyRecordsResponse) {
                is Response.Success -> {
                    val dailyRecordsToCurrentDate = dailyRecordsResponse.data

                    // Si la lista está vacía, retornar una lista vacía
                    if (dailyRecordsToCurrentDate.isEmpty()) {
                        // An empty result skips gap filling, so no placeholder days are created
                        // when nothing was stored in the range.
                        return Response.Success(emptyList())
                    }

                    val dailyRecords =
                        if (!fillEmpty) {
                            dailyRecordsToCurrentDate
                        } else {
                            // Fills missing days using the current session meals and the stored
                            // food version, so new empty records match current settings.
                            DailyRecord.fillEmptyDailyRecords(
                                dailyRecordsToCurrentDate,
                                startDate,
                                endDate,
                                mealSource.loadUser()!!,
                                null,
                                sharedPreferencesDraleto.getCurrentFoodVersion()
                            )
                        }

                    Response.Success(dailyRecords)
                }

                is Response.Error -> Response.Error(dailyRecordsResponse.failure)
            }
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    /**
     * The daily-record repository that this loader reads from, under the name the meal plan
     * builder's range loader (DailyRecordRangeLoader) looks a record up by.
     */
    val localDataSource: DailyRecordRepository2 get() = dailyRecordRepository
}
