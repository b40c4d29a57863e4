/*
 * Saves water preferences on the IO dispatcher. When the save returns a daily record, it formats
 * that record's water progress for the user's unit system, publishes it, reloads the current daily
 * record from the repository and sets the reloaded record on the view model. An error response, or
 * a success without data, ends the update after logging.
 */
package app.plan.coroutines

import android.content.Context
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WaterPreferencesUpdater3(
    private val viewModel: PlanViewModel,
    private val preferences: WaterPreferences,
    private val user: User,
    private val context: Context
) {
    suspend fun update() {
        // Only the save runs on IO; the remaining steps resume on the caller's dispatcher.
        val response = withContext(Dispatchers.IO) {
            SaveWaterPreferencesAction(viewModel, preferences).invoke()
        }
        if (response is Response.Error) {
            Log.e("PlanAdapter", "No se actualizo las prefenrecias del agua ")
            return
        }
        // Reached for any response that is not an Error and not a Success carrying data.
        if (response !is Response.Success<*> || response.data == null) {
            Log.d("PlanAdapter", "Se actualizo las preferencias de agua correctamente")
            return
        }
        // The success payload is cast to DailyRecord, so any other type throws ClassCastException.
        val waterProgress = (response.data as DailyRecord).waterProgress
        val imperialMassVolume = user.isImperialMassVolume
        val formatted = waterProgress.fetchFormattedFractionVolumeStringWithMetric(
            imperialMassVolume,
            context,
            (response.data as DailyRecord).waterProgress
        )
        Log.d("PlanAdapter", " newWaterProgress ${(response.data as DailyRecord).waterProgress}")
        viewModel.formattedWaterProgress.value = formatted
        val currentRecord = viewModel.currentDailyRecord.value
        // Reloads by the current record's registration date, and a null current record throws
        // here.
        val refreshResponse = viewModel.dailyRecordRepository.getDailyRecord(
            currentRecord!!.realRegistrationDate
        )
        val refreshedRecord = when (refreshResponse) {
            is Response.Success<*> -> refreshResponse.data as DailyRecord?
            is Response.Error -> null
        }
        // An Error from the repository yields null, which makes this line throw.
        viewModel.setDailyRecord(refreshedRecord!!)
        Log.d("PlanAdapter", "Se actualizo las preferencias de agua correctamente")
    }
}
