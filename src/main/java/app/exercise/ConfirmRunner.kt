/*
 * Asks the repository for Health Connect permissions and then for a confirmation write. It returns
 * Success holding both flags ANDed, or Error holding the first failure.
 */
package app.exercise

import android.util.Log
import app.sync3.HealthConnectRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class ConfirmRunner(private val repository: HealthConnectRepository) {

    suspend fun execute(): Response<Boolean> {
        return try {
            // Only an Error ends the run early; a Success holding false still lets the write below
            // run.
            val permissionsResult = when (val res = repository.checkPermissions()) {
                is Response.Success -> res.data
                is Response.Error -> throw res.failure
            }

            val writeConfirmation = when (val res = repository.writeConfirmation()) {
                is Response.Success -> res.data
                is Response.Error -> throw res.failure
            }

            // For example, permissions true and write false give Success(false).
            Response.Success(permissionsResult && writeConfirmation)
        } catch (e: Exception) {
            // Logs under the "HealthConnect" tag, then wraps the caught value in Response.Error
            // instead of rethrowing it.
            Log.e("HealthConnect", "fail 1", e)
            Response.Error(e)
        } catch (e: Failure) {
            Log.e("HealthConnect", "fail 2", e)
            Response.Error(e)
        }
    }
}
