/*
 * Writes a member change to the repository and then runs a full plan sync, but only when a known
 * transport is connected. The result comes back as a Response of ObvaBex, and thrown exceptions
 * are converted too.
 */
package app.evroVan

import app.sync3.ObvaBexRepositoryImpl
import app.format.SupportHelper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember

class ConnectedMemberSync(
    private val repository: ObvaBexRepositoryImpl,
    private val supportHelper: SupportHelper
) {
    suspend fun syncMemberIfOnline(member: ObvaBexMember): Response<ObvaBex> {
        return try {
            // When offline, this returns NoInternetConnection before updateMasterMember is called.
            if (!supportHelper.isConnectedViaKnownTransport()) {
                return Response.Error(Failure.NoInternetConnection())
            }
            repository.updateMasterMember(member)
            when (val result = repository.syncObvaBex(false)) {
                is Response.Success -> Response.Success(result.data.obvaBex)
                is Response.Error -> Response.Error(result.failure)
            }
        } catch (e: Exception) {
            // Exceptions from the member update or the sync end up here.
            app.core.ResponseFactory.fromException(e)
        }
    }
}
