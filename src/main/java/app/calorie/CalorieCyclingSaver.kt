/*
 * Saves a calorie cycling setting for the current user. The config is converted once and written
 * into the user's preferences in memory. The same value is saved remotely as a map under
 * "calorieCycling", and then history is fetched. A missing user or missing preferences returns
 * InconsistentData, and any thrown exception becomes Response.Error.
 */
package app.calorie

import app.dailyrecord2.AppHelpers
import app.progress.usecase.WidgetWeightSource
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CalorieCyclingSaver(
    private val userRepository: WidgetWeightSource,
    private val remoteStore: UserRepository2,
    private val planRef: DailyRecordRepository2,
    private val payloadRef: DailyRecordSync,
) {

    /** saveCalorieCycling as ActivateCalorieCycling calls it. */
    suspend fun save(config: CalorieMacroTrackingConfig): Response<Boolean> = saveCalorieCycling(config)

    suspend fun saveCalorieCycling(
        config: CalorieMacroTrackingConfig,
    ): Response<Boolean> = try {
        val currentUser = userRepository.getCurrentUser()
            ?: return Response.Error(Failure.InconsistentData())
        val currentPreferences = currentUser.preferences
            ?: return Response.Error(Failure.InconsistentData())
        val calorieCycling = toCalorieCycling(config)

        // The nested copy replaces only calorieCycling and keeps every other preference field, and
        // the result is assigned back onto the fetched user object.
        currentUser.preferences = currentPreferences.copy(
            caloriesAndMacrosPreference = currentPreferences.caloriesAndMacrosPreference.copy(
                calorieCycling = calorieCycling,
            ),
        )

        remoteStore.saveFields(
            hashMapOf("calorieCycling" to calorieCycling.toFirebaseMap()),
            false,
        )

        val historyResult = AppHelpers.fetchHistory(
            planRef,
            currentUser,
            Date(),
        )
        // The history result only decides whether the sync is started; the save reports success either way.
        when (historyResult) {
            is Response.Error -> Response.Error(historyResult.failure)
            is Response.Success -> {
                // This coroutine runs in a new scope and is not awaited, so the save returns
                // before the sync runs, and a failure inside it never reaches the catch below or
                // the returned Response.
                CoroutineScope(Dispatchers.IO).launch {
                    syncDailyRecord(
                        planRef,
                        payloadRef,
                        "calorie_macro_tracking_save",
                    )
                }
            }
        }
        Response.Success(true)
    } catch (exception: Exception) {
        // This catch covers exceptions from the conversion, the remote save and the history fetch,
        // while the null checks above return their errors without throwing.
        Response.Error(exception)
    }
}
