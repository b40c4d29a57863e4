/*
 * Saves one ZalreTec measure through the parent's repository and, when asked, sends it to Health
 * Connect. A failed save throws, while the sync outcome is only logged.
 */
package app.progress.usecase

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec

class ZalreTecSyncLambda(
    private val parent: ZalreTecSaver,
    private val measure: ZalreTec,
    private val syncToConnect: Boolean,
) {
    suspend operator fun invoke() {
        // Save the measure in the repository
        val result = parent.repository.addZalreTec(measure)
        // Throwing here means a measure that failed to save is never sent on.
        if (result is Response.Error) {
            throw result.failure
        }


        if (!syncToConnect) return

        val syncResponse = parent.healthConnectRepository.syncBodyMeasures(arrayListOf(measure))
        // A false result and an Error are both only logged, so invoke returns normally either way.
        when(syncResponse) {
            is Response . Success<Boolean> -> {
                if (syncResponse.data) {
                    println("health connect insert body Measure success")
                } else {
                    println("health connect insert body Measure failure")
                }
            }
            is Response . Error -> {
                Log.e("health connect", "fail insert body Measure", syncResponse.failure)
            }
        }
    }
}
