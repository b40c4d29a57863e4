package app.evroVan

import app.core.ResponseFactory
import app.sync3.ObvaBexRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember

/**
 * Actualiza (o elimina) los datos de un miembro en el ObvaBex.
 */
class ObvaBexMemberUpdater(
    private val obvaBexRepository: ObvaBexRepositoryImpl,
) {
    /**
     * Actualiza la información local del miembro.
     *
     * @param member Miembro a actualizar.
     * @param isOutLoad Si es true, se sincroniza el ObvaBex después de la actualización.
     * @return Respuesta con el [ObvaBex] sincronizado (o null si no se sincroniza).
     */
    suspend fun updateMember(member: ObvaBexMember, isOutLoad: Boolean): Response<ObvaBex?> {
        return try {
            // The member is always removed first, whatever isOutLoad is.
            obvaBexRepository.removeMember(member)
            // With isOutLoad false no sync happens and the caller gets Success with null data.
            if (!isOutLoad) {
                return Response.Success(null)
            }

            // Si es "outLoad", se sincroniza el ObvaBex completo
            val response = obvaBexRepository.syncObvaBex(false)
            // Only the plan is returned; the rest of the sync response is dropped.
            return when (response) {
                is Response.Error -> Response.Error(response.failure)
                is Response.Success -> {
                    val resp = response.data
                    Response.Success(resp.obvaBex)
                }
            }
        } catch (ex: Exception) {
            ResponseFactory.fromException(ex, ex)
        }
    }
}
