/*
 * Sets flags on the current user's calorie cycling preference and saves them: disable turns
 * cycling off, map marks it mapped. Both methods load the current user, stop with InconsistentData
 * if the user or its preferences are missing, copy the preference with one flag changed, and write
 * the copy back onto the user object before saving it under the "calorieCycling" key. disable also
 * fetches history and then starts background work that fetches history again, updates preferences
 * and tracks an event. An exception thrown in the method body becomes Response.Error.
 */
package app.calorie

import kotlinx.coroutines.Dispatchers
import app.dailyrecord2.AppHelpers
import app.notifications4.DateUtils
import app.sync3.AnalyticsLogger
import app.sync3.UserRepository2 as PreferencesRepository
import app.sync3.DailyRecordRepository2 as SessionRepository
import app.sync3.UserRepository
import com.google.common.reflect.v_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import vision.detector.BottomSheetFactory
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CalorieCyclingDisabler(val userRepository: UserRepository, val preferencesRepository: PreferencesRepository, val session: SessionRepository, val analytics: AnalyticsLogger) {
    public suspend fun disable(): Response<Boolean> {
        try {
            val user = this.userRepository.userDataSource.getCurrentUser()
            if (user == null) {
                return Response.Error(Failure.InconsistentData())
            }
            val currentPrefs = user.preferences
            if (currentPrefs == null) {
                return Response.Error(Failure.InconsistentData())
            }
            // If calorieCycling is null, the safe-call copy stays null, so the save below is
            // skipped and disable still reports success, unlike map.
            val updatedCm = currentPrefs.caloriesAndMacrosPreference.copy(calorieCycling = currentPrefs.caloriesAndMacrosPreference.calorieCycling?.copy(isEnabled = false))
            // The user's preferences must be replaced before the save and before the background
            // block, because both read the flag back from user.preferences.
            user.preferences = currentPrefs.copy(caloriesAndMacrosPreference = updatedCm)

            val localMap = user.preferences?.caloriesAndMacrosPreference?.calorieCycling?.toFirebaseMap()
            if (localMap != null) {
                this.preferencesRepository.savePreferences(hashMapOf("calorieCycling" to localMap))
            }
            // The end of the current day is used as the upper bound for the history fetch on the
            // next line; the background fetch leaves it out.
            val tomorrow = DateUtils.endOfDay(Date())
            AppHelpers.fetchHistory(this.session, user, Date(), false, tomorrow)
            v_2.g0(this.analytics, Date())
            // Sync the change and log the event in the background
            CoroutineScope(Dispatchers.IO).launch {
                val fetchResponse = AppHelpers.fetchHistory(session, user, Date(), false)
                when (fetchResponse) {
                    is Response.Success -> {
                        // The non-null assertion relies on user.preferences having been set above;
                        // this map holds the cycling object itself, not its toFirebaseMap form.
                        val historyMap = hashMapOf("calorieCycling" to user.preferences!!.caloriesAndMacrosPreference.calorieCycling)
                        val saveResponse = preferencesRepository.updatePreferences(historyMap, false)
                        when (saveResponse) {
                            is Response.Success<*> -> BottomSheetFactory.trackEvent(session, analytics, "calorie_macro_tracking_disable")
                            is Response.Error -> Response.Error(saveResponse.failure)
                        }
                    }
                    is Response.Error -> Response.Error(fetchResponse.failure)
                }
            }
            return Response.Success(true)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }
    /**
     * Guess: marks the user's saved calorie cycling as mapped (isMapped = true) and saves it
     * locally, as [disable] saves isEnabled = false; InconsistentData when there is no cycling.
     */
    suspend fun map(): Response<Boolean> {
        try {
            val user = this.userRepository.userDataSource.getCurrentUser()
                ?: return Response.Error(Failure.InconsistentData())
            // Unlike disable, map needs an existing calorie cycling value and returns
            // InconsistentData without one.
            val currentPrefs = user.preferences ?: return Response.Error(Failure.InconsistentData())
            val cycling = currentPrefs.caloriesAndMacrosPreference.calorieCycling
                ?: return Response.Error(Failure.InconsistentData())
            val updatedCm = currentPrefs.caloriesAndMacrosPreference.copy(calorieCycling = cycling.copy(isMapped = true))
            user.preferences = currentPrefs.copy(caloriesAndMacrosPreference = updatedCm)
            val localMap = user.preferences?.caloriesAndMacrosPreference?.calorieCycling?.toFirebaseMap()
            // When there is nothing to save, map still returns Success(true); otherwise it returns
            // the save call's own response.
            return if (localMap != null) this.preferencesRepository.savePreferences(hashMapOf("calorieCycling" to localMap)) else Response.Success(true)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }
}
