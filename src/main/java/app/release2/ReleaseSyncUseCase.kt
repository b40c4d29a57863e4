/*
 * Sends a feature request to the remote repository and reduces its result to a success with no
 * data, or an error carrying the same failure.
 */
package app.release2

import app.sync3.WhatsNewRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class ReleaseSyncUseCase(
    private val remote: WhatsNewRepository
) {
    suspend fun syncReleases(feature: String): Response<Unit> =
        when (val result = remote.createFeatureRequest(feature)) {
            is Response.Success -> Response.Success(Unit)
            is Response.Error ->  Response.Error(result.failure)
        }
}
