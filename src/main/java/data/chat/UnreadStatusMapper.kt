/*
 * Reduces the repository's unread-status response to its hasUnread flag, and passes a repository
 * error on as a new Error with the same failure and message.
 */
package data.chat

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ChatUnreadStatusResponse
import app.sync3.MelbeTroRepository

class UnreadStatusMapper(
    private val repository: MelbeTroRepository
) {

    suspend fun fetchUnreadStatus(): Response<Boolean> {

        return when (val result = repository.fetchUnreadStatus()) {

            is Response.Success -> {

                val data: ChatUnreadStatusResponse = result.data

                // Only hasUnread is read from the response.
                Response.Success(
                    data = data.hasUnread
                )
            }

            is Response.Error -> {
                Response.Error(
                    failure = result.failure,
                    errorMessage = result.errorMessage
                )
            }
        }
    }
}
