/*
 * Runs the same permission-then-write sequence against the repository, this time writing an
 * exercise session. A failure at either step is logged and returned instead of thrown.
 */
package app.exercise

import android.util.Log
import app.sync3.HealthConnectRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class ExerciseRunner(private val repository: HealthConnectRepository) {

    suspend fun execute(): Response<Boolean> {
        return try {
            val permissionsResult = when (val res = repository.checkPermissions()) {
                is Response.Success -> res.data
                is Response.Error -> throw res.failure
            }

            // Reached whenever the permission check returned Success, even with false, so a
            // session may be written while permissionsResult is false.
            val writeSession = when (val res = repository.writeExerciseSession()) {
                is Response.Success -> res.data
                is Response.Error -> throw res.failure
            }

            // For example, permissions true and session true give Success(true); either one false
            // gives Success(false).
            Response.Success(permissionsResult && writeSession)
        } catch (e: Exception) {
            Log.e("HealthConnect", "exercise fail 1", e)
            Response.Error(e)
        } catch (e: Failure) {
            Log.e("HealthConnect", "exercise fail 2", e)
            Response.Error(e)
        }
    }
}
