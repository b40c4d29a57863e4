/*
 * Loads the weights recorded since a start time and keys each one by its registration day,
 * formatted as dd-MM-yyyy in the app locale. Any failure gives an empty map rather than an
 * exception.
 */
package app.progress.usecase

import android.util.Log
import app.helpers.AppHelper
import app.meal.AppConfig
import app.notifications4.DateUtils
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import java.time.format.DateTimeFormatter

class WeightHistoryLoader(
    val repository: UserRepository2
) {
    // --- Weight Management ---
    suspend fun loadHistoricalWeights(intervalStart: Long): Map<String, WeightImmutable> {
        return try {
            val formatter = DateTimeFormatter.ofPattern(
                "dd-MM-yyyy",
                AppHelper.getLocale(AppConfig.locale)
            )
            // A failed fetch gives an empty list, so the result is an empty map.
            val fetched = try {  repository.weights.fetchSince(intervalStart) } catch (e: Exception){  arrayListOf<WeightImmutable>() }

            // associateBy keeps the last entry for a key, so of two weights on one day only the
            // later one in fetch order stays.
            fetched.associateBy {
                DateUtils.toLocalDate(it.fetchRealRegistrationDate())
                    .format(formatter)
            }

        } catch (e: Exception) {
            // Formatting or date conversion errors end here.
            Log.e("WeightsHistorical", "fail", e)
            emptyMap()
        }
    }

    /** Saves the user through the same repository the weights come from. */
    suspend fun saveUser(user: User) = repository.saveUser(user)
}
