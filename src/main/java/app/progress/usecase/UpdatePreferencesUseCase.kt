/*
 * Applies new user preferences for a date and reports whether the daily record was updated. The
 * preferences are set on the current user in memory, and then AppHelpers.fetchHistory runs with
 * that user. The day's record is read before and after that call, so the old and new target
 * calories can be passed to m_2.logCalorieTargetVariation. Premium users also get
 * preferencesUpdater.updateUserPreferences on a detached IO coroutine, which the returned response
 * does not wait for.
 */
package app.progress.usecase

import android.content.Context
import app.dailyrecord.validation.UserPreferencesUpdater
import app.dailyrecord2.AppHelpers
import app.sync3.DailyRecordRepository
import app.sync3.UserRepository
import com.facebook.appevents.m_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdatePreferencesUseCase @Inject constructor(
    private val context: Context,
    private val dailyRecordRepository: DailyRecordRepository,
    private val userRepository: UserRepository,
    private val preferencesUpdater: UserPreferencesUpdater,
) {

    suspend fun updatePreferences(preferences: Preferences, date: Date): Response<Boolean> {
        try {

            // 1️⃣ Obtener el usuario actual
            val user = userRepository.getCurrentUser()

            // 2️⃣ Asignar preferencias actualizadas
            user?.preferences = preferences

            // Read before fetchHistory so it holds the target calories from before the change; if
            // it is null, the old target is logged as null.
            val oldDailyRecord = dailyRecordRepository.getDailyRecord(date).getDataOrNull()

            // A missing user fails the non-null assertion here and comes back as Response.Error
            // through the catch; an Error from fetchHistory is returned unchanged.
            val historyResponse = AppHelpers.fetchHistory(dailyRecordRepository, user!!, date)
            val isDailyRecordUpdated = when (historyResponse) {
                is Response.Success -> historyResponse.data
                is Response.Error -> return historyResponse
            }

            // The record is read again after fetchHistory, so this target reflects the new
            // preferences.
            val newTargetCalorie = (dailyRecordRepository.getDailyRecord(date).getDataOrNull())?.mealProgress?.targetCalories
            val oldTargetCalorie = oldDailyRecord?.mealProgress?.targetCalories

            m_2.logCalorieTargetVariation(
                context,
                "UpdatePreferencesUseCase",
                oldTargetCalorie,
                newTargetCalorie
            )

            // 4️⃣ Actualizar preferencias en un hilo de fondo
            CoroutineScope(Dispatchers.IO).launch {
                if (user != null) {
                    if (user.isPremium) {
                        preferencesUpdater.updateUserPreferences(user, date)
                    }
                }
            }

            // The returned Boolean comes straight from fetchHistory's Success data, and it does
            // not depend on the background preferences update.
            return Response.Success(isDailyRecordUpdated)

        }catch (e : Exception){
            return Response.Error(e)
        }
    }
}
