/*
 * Loads the ObvaBex plan. Offline, it falls back to the repository's local copy. Online, it runs a
 * repository sync, and if the sync reports a newly created plan, it starts realtime plan syncing
 * before returning the plan.
 */
package app.evroVan

import app.format.SupportHelper
import app.sync3.ObvaBexRepositoryImpl
import app.ui.binding.PhotoCaptureController
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex

class ObvaBexLoader(
    private val repository: ObvaBexRepositoryImpl,
    private val supportHelper: SupportHelper,
    private val syncUseCase: PhotoCaptureController
) {
    /**
     * The plan sync screen's load (ObvaBexClickListener: the plan when the screen has none yet):
     * [loadObvaBex]; the flag is only handed on (the repository's sync does not read it).
     */
    suspend operator fun invoke(enableLoading: Boolean = false): Response<ObvaBex> = loadObvaBex(enableLoading)

    suspend fun loadObvaBex(enableLoading: Boolean): Response<ObvaBex> {
        // Offline with no local plan is the only case that yields NoInternetConnection. A stored
        // plan is returned as is, without a refresh.
        if (!supportHelper.isConnectedViaKnownTransport()) {
            val local = repository.getLocalObvaBex()
            return if (local != null) Response.Success(local) 
                   else Response.Error(Failure.NoInternetConnection())
        }

        return when (val result = repository.syncObvaBex(enableLoading)) {
            is Response.Success -> {
                // Only a plan reported as just created starts syncPlanRealtime(null). Exceptions
                // from these calls are not caught here and reach the caller.
                if (result.data.isCreated) {
                    syncUseCase.syncPlanRealtime(null)
                }
                Response.Success(result.data.obvaBex)
            }
            is Response.Error -> Response.Error(result.failure)
        }
    }
}
