package app.evroVan

import app.sync3.ObvaBexRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember

class MemberSyncAndFetch(private val repository: ObvaBexRepositoryImpl) {
    suspend fun syncMemberAndFetch(member: ObvaBexMember): Response<ObvaBex> {
        // The member update runs first; if it throws, no plan sync is attempted.
        try {
            repository.updateMember(member)
        } catch (e: Exception) {
            return Response.Error(e)
        }

        return try {
            // An Error result is thrown so the catch below wraps it again; exceptions from
            // syncObvaBex are turned into Error the same way.
            when (val result = repository.syncObvaBex(false)) {
                is Response.Success -> Response.Success(result.data.obvaBex)
                is Response.Error -> throw result.failure
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
