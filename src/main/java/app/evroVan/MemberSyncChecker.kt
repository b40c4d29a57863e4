/*
 * Wraps the repository's member update. It returns Success(true) when updateMember returns and
 * Error with the thrown exception otherwise, and runs no sync.
 */
package app.evroVan

import app.sync3.ObvaBexRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember

class MemberSyncChecker(private val repository: ObvaBexRepositoryImpl) {
    suspend fun syncMember(member: ObvaBexMember): Response<Boolean> {
        return try {
            repository.updateMember(member)
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
