/*
 * Saves one weight entry and returns the user's full weight list, newest first. An entry entered
 * in imperial units is converted to kilograms before storing, and the fetched list is converted
 * back to pounds when the user's unit is imperial. After the store succeeds, a background job
 * updates, syncs and sends the entry to Health Connect. Only a thrown Failure becomes
 * Response.Error.
 */
package app.progress.usecase

import android.content.Context
import app.sync3.HealthConnectRepository
import app.sync3.UserRepository2
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveWeightUseCase(
    private val repository: UserRepository2,
    private val context: Context,
    private val syncService: HealthConnectRepository,
) {

    suspend fun saveWeight (
        weight: Weight
    ): Response<List<Weight>> {
        return try{
            // A missing user or missing preferences raises NullPointerException, which the Failure
            // catch below does not turn into Response.Error.
            val userDoc = repository.getCurrentUser()!!

            val isImperial =  userDoc.preferences!!.metricPreferences.massUnitOfMeasurementForUserWeight(context) == "imperial"
            if (isImperial) {
                // The caller's Weight is changed in place, so the background job also gets the
                // converted value.
                weight.value = weight.value.let { lbs -> UnitConverter.lbToKg(lbs) }
            }

            val result = repository.addWeight(weight)
            // A failed add stops here, so nothing is synced and no list is fetched.
            if (result is Response.Error) throw result.failure

            // Update, sync and export the weight in the background
            CoroutineScope(Dispatchers.IO).launch {
                // The job is not awaited, so the list fetched below may not include its update,
                // and its errors never reach this method's catch.
                val resultUpdate = repository.updateWeight(weight)
                if (resultUpdate is Response.Error) throw resultUpdate.failure

                val resultSync = repository.syncWeight(weight)
                // A sync error is only printed, so the Health Connect insert still runs.
                if (resultSync is Response.Error) println(resultSync.failure)

                syncService.insertWeights(
                    arrayListOf(weight)
                )
            }

            val response = repository.fetchWeights()
            // A fetch error gives an empty list, so the method still returns Success.
            var weightsUnit: List<Weight> = when(response){
                is Response.Error -> arrayListOf()
                is Response.Success<List<Weight>> -> response.data
            }

            val isMetric =  userDoc.preferences!!.metricPreferences.massVolumeUnit == "imperial"
            // The fetched objects themselves are rewritten with the converted values.
            if (isMetric) {
                weightsUnit.forEach { weight ->
                    weight.value = weight.value.let { weightInKg -> UnitConverter.kgToLb(weightInKg, false) }
                }
            }

            val resultSort = weightsUnit.sortedByDescending { it.fetchRealRegistrationDate() }

            Response.Success(resultSort)
        }catch (e: Failure){
            Response.Error(e)
        }
    }

}
