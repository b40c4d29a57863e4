/*
 * Saves new water preferences, then reloads the active daily record for its registration date so
 * that the view model reflects them. The class is itself a suspend function of CoroutineScope, so
 * an instance can be passed where a coroutine block is expected.
 */
package app.plan.coroutines

import kotlinx.coroutines.CoroutineScope
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterPreferences

class WaterPreferencesUpdater2(
    private val viewModel: PlanViewModel,
    private val preferences: WaterPreferences,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val waterWaterPreferencesResponse = viewModel.waterPreferencesUseCase.update(preferences)
        // A failed save ends the call, while a successful save with null data is only logged and
        // the reload still runs.
        when (waterWaterPreferencesResponse) {
            is Response.Error -> {
                Log.e("WaterPreferences", "Error while updating water preferences.")
                return
            }

            is Response.Success -> {
                if (waterWaterPreferencesResponse.data == null) {
                    Log.e(
                        "WaterPreferences",
                        "Error while updating water preferences. Response Data is null"
                    )
                }
            }
        }

        // Without an active record or a registration date, the method returns quietly and skips
        // both the reload and the final log.
        val activeDailyRecord =
            viewModel.activeDailyRecord.value ?: return
        val localDayTimeString = activeDailyRecord.realRegistrationDate ?: return

        // The record is looked up by its registration date string. A lookup error is logged, but
        // the final success log still follows.
        when (val dailyRecordResponse = viewModel.dailyRecordRepositoryHolder.repository.getDailyRecordByDate(localDayTimeString)) {
            is Response.Error -> {
                Log.e(
                    "WaterPreferences",
                    "Error while updating active daily record with water preferences.",
                )
            }

            is Response.Success -> {
                val dailyRecord = dailyRecordResponse.data
                viewModel.refreshActiveDailyRecord(dailyRecord)
                Log.d(
                    "WaterPreferences",
                    "Active Daily Record Water preferences updated succesfully",
                )
            }
        }

        Log.d("WaterPreferences", "Water preferences updated succesfully")
    }
}
