/*
 * Saves a weight through the user repository, then turns it into a progress fraction toward the
 * diet's target weight unless the goal is "Mantener Peso". That fraction feeds the NPS check and,
 * when positive, is tracked with a cap of 1.0. Only when syncHealthConnect is set is the weight
 * also written to Health Connect, and that outcome is only logged.
 */
package app.progress.usecase

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight

class WeightSyncAction(
    private val service: InsertWeightUseCase,
    private val weight: Weight,
    private val user: User,
    private val syncHealthConnect: Boolean
) {
    suspend operator fun invoke() {
        // Neither branch acts on the result, so a failed save does not stop the progress and sync
        // steps below.
        when (val responseSaveMongo = service.userRepository.saveWeight(weight, false)) {
            is Response.Success<*> -> {}
            is Response.Error -> {

            }
        }

        val diet = user.diet
        val goal = diet.goal

        // The value -1.0 means no progress was computed, which keeps the tracking step below from
        // running.
        var avanceDecimal: Double = -1.0
        val value = weight.value
        if (goal != "Mantener Peso" && value != null) {
            val currentWeight = value.toDouble()
            val initialWeight = diet.initialWeight
            val goalWeight = diet.targetWeight
            val totalKg = initialWeight - goalWeight

            val progressKg: Double =
                if (diet.goal == "Ganar Peso") currentWeight - initialWeight
                else initialWeight - currentWeight

            // Example for a loss goal: initial 90, target 80, current 85 gives totalKg 10,
            // progressKg 5 and a fraction of 0.5. A totalKg of zero or below yields 0.0.
            avanceDecimal = if (totalKg <= 0) 0.0 else progressKg / totalKg
            avanceDecimal = if (avanceDecimal < 0.0) 0.0 else avanceDecimal

            service.npsState.getDataNps()?.requireShownNpsByCheckIn(avanceDecimal)
            Log.d("NPS_DATA", "avancePercentage $avanceDecimal")
        }

        if (avanceDecimal > 0.0) {
            val progreso =
                if (avanceDecimal >= 1.0) 1.0 else avanceDecimal
            service.userRepository.trackProgress(
                hashMapOf("porcentajeProgreso" to progreso)
            )
        }

        if (!syncHealthConnect) return


        when (val response = service.progressRepository.insertWeights(arrayListOf(weight))) {
            is Response.Success -> {
                val insert = response.data
                if (insert) println("health connect insert weight success")
                else println("health connect insert weight failure")
            }
            is Response.Error -> Log.e("health connect", "fail insert weight", response.failure)
        }
    }
}
