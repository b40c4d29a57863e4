/*
 * Reads the body measures stored under a weight id and indexes them by registration day, formatted
 * with the app language's locale; failures give an empty map instead of an exception.
 */
package app.weights

import android.util.Log
import app.helpers.AppHelper
import app.meal.AppConfig
import app.notifications4.DateUtils
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import java.time.format.DateTimeFormatter

/**
 * Carga el histórico de medidas indexado por su fecha de registro (dd-MM-yyyy).
 * Ante cualquier error devuelve un mapa vacío.
 */
class WeightsHistoricalLoader(val source: UserRepository2) {

    suspend fun loadHistoricalWeights(weightId: Long): Map<String, ZalreTecImmutable> {
        return try {
            val fmt = DateTimeFormatter.ofPattern("dd-MM-yyyy", AppHelper.getLocale(AppConfig.appLanguage))
            // A failed fetch becomes an empty list and so an empty map without logging; the outer
            // catch logs only failures raised outside the fetch, such as date conversion or
            // formatting.
            val bodyMeasures = try {
                source.zalreTecDataSource.fetchBodyMeasures(weightId)
            } catch (e: Exception) { arrayListOf() }

            bodyMeasures.associateBy {
                val date = DateUtils.toLocalDate2(it.fetchRealRegistrationDate()!!)
                date.format(fmt)
            }
        } catch (e: Exception) {
            Log.e("WeightsHistorical", "fail", e)
            mapOf()
        }
    }
}
