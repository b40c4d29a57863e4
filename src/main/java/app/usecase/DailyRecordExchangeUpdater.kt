package app.usecase

import app.sync3.DailyRecordRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date

class DailyRecordExchangeUpdater(
    private val dailyRecordRepository: DailyRecordRepository2
) {
    /**
     * Actualiza el contador de intercambios (timesExchangeMealItem) del DailyRecord del día actual.
     *
     * - Si no hay DailyRecord para hoy, no se guarda nada y se devuelve éxito.
     */
    suspend fun updateTimesExchanged(timesExchange: Int): Response<Boolean> {
        return try {
            val today = Date()
            val response = dailyRecordRepository.getDailyRecordForDate(today)
            // A repository error is treated like a missing record, so it also returns success
            // without saving anything.
            val current = when (response) {
                is Response.Success -> response.data
                is Response.Error -> null
            }
            // The counter is overwritten, not incremented: passing 3 sets timesExchangeMealItem to
            // 3 whatever it held before.
            val target = (current ?: return Response.Success(true)).apply {
                this.timesExchangeMealItem = timesExchange
            }
            dailyRecordRepository.saveDailyRecord(target)
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

}
