/*
 * Checks Health Connect permissions, then asks the repository to write a sync. It reports Success
 * with the combined flag, or Error carrying the failure that stopped it; executeOneTime runs the
 * same sequence.
 */
package app.exercise

import android.util.Log
import app.sync3.HealthConnectRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class SyncRunner(private val repository: HealthConnectRepository) {

    suspend fun execute(): Response<Boolean> {
        return try {
            val permissionsResult = when (val res = repository.checkPermissions()) {
                is Response.Success -> res.data
                is Response.Error -> {
                    // Throwing here skips writeSync entirely and sends the failure to the catch
                    // blocks below.
                    throw res.failure
                }
            }

            val writeSync = when (val res = repository.writeSync()) {
                is Response.Success -> res.data
                is Response.Error -> throw res.failure
            }

            // True only when both calls returned Success holding true.
            Response.Success(permissionsResult && writeSync)
        } catch (e: Exception) {
            // Logs with the same messages as the exercise runner, so the log lines alone don't
            // tell the two apart.
            Log.e("HealthConnect", "exercise fail 1", e)
            Response.Error(e)
        } catch (e: Failure) {
            Log.e("HealthConnect", "exercise fail 2", e)
            Response.Error(e)
        }
    }

    /** Guess: one run of the sync ([execute]), under the name FetchLiveDataCollector calls it by. */
    suspend fun executeOneTime(): Response<Boolean> = execute()
}
