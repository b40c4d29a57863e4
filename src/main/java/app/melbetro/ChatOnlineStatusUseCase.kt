/*
 * Asks the repository whether a peer profile is online and reduces a successful reply to its
 * isOnline flag, copying errors through.
 */
package app.melbetro

import app.sync3.MelbeTroRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class ChatOnlineStatusUseCase(
    private val chatApi: MelbeTroRepository
) {
    suspend fun fetchOnlineStatus(peerProfileId: String): Response<Boolean> {
        return when (val response = chatApi.fetchOnlineStatus(peerProfileId)) {
            is Response.Success -> Response.Success(response.data.isOnline)
            is Response.Error -> Response.Error(response.failure, response.errorMessage)
        }
    }
}
