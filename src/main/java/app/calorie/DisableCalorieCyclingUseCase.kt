package app.calorie

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

import app.dailyrecord2.AppHelpers
import app.notifications4.DateUtils
import app.progress.usecase.WidgetWeightSource
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Date

class DisableCalorieCyclingUseCase(
    private val preferencesRepository: WidgetWeightSource,
    private val userRemote: UserRepository2,
    private val planRepository: DailyRecordRepository2,
    private val logger: DailyRecordSync,
) {

    /**
     * Returns InconsistentData when the user, preferences or cycling data are missing; any thrown
     * exception is wrapped in Response.Error.
     */
    suspend fun disableCalorieCycling(): Response<Boolean> {
        return try {
            val preferencesModel = preferencesRepository.repository.getCurrentUser()
                ?: return Response.Error(Failure.InconsistentData())
            val currentPrefs = preferencesModel.preferences
                ?: return Response.Error(Failure.InconsistentData())

            val currentCycling = currentPrefs.caloriesAndMacrosPreference.calorieCycling
                ?: return Response.Error(Failure.InconsistentData())

            // The copy sets isEnabled to false.
            val updatedCycling = currentCycling.copy(isEnabled = false)

            // The local user is updated before the remote write, so the daily records below are
            // rebuilt from the new cycling.
            preferencesModel.preferences = currentPrefs.copy(
                caloriesAndMacrosPreference = currentPrefs.caloriesAndMacrosPreference.copy(
                    calorieCycling = updatedCycling
                )
            )

            val map = updatedCycling.toFirebaseMap()
            val updates = hashMapOf("calorieCycling" to map)
            // Only the calorieCycling field is sent.
            userRemote.updateUserFields(updates, isOnboarding = false)

            AppHelpers.updateDailyRecords(
                dailyRecordRepository = planRepository,
                user = preferencesModel,
                date = Date(),
                isNetworkAvailable = false,
                yesterditoday = DateUtils.endOfDay(Date()),
                isPremium = false,
                shouldReset = false
            )

            // Logging runs in a new unscoped IO coroutine; the result is returned without waiting,
            // and its failures are not reported here.
            CoroutineScope(Dispatchers.IO).launch {
                logger.calorieMacroTracking(preferencesModel, false)
            }

            Response.Success(true)

        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /** Runs [disableCalorieCycling], the use case's one job, as the cycling sheet's save (CalorieMacroViewModel.handleResponse) calls it. */
    suspend fun dispatch(): Response<Boolean> = disableCalorieCycling()
}

/**
 * Guess: after calorie cycling is switched on or off ([enabled]) for [user], today's record (whose
 * targets AppHelpers.updateDailyRecords has just rebuilt) is uploaded in the background, with the
 * change named in the sync log as CalorieCyclingSaver and CalorieCyclingDisabler name it.
 */
@Suppress("UNUSED_PARAMETER")
private fun DailyRecordSync.calorieMacroTracking(
    user: com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User,
    enabled: Boolean,
) = launchSync(
    Date(),
    if (enabled) "calorie_macro_tracking_save" else "calorie_macro_tracking_disable",
)
