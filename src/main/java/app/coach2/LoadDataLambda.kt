/*
 * Fetches data from chatStore into selectedPhotos; on failure it hands the error to the owner's
 * handleFailure and also prints its stack trace.
 */
package app.coach2

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class LoadDataLambda(val owner: CoachChatViewModel) {
    suspend fun invoke() {
        val result = owner.chatStore.repository.fetch(null)
        when (result) {
            is Response.Success -> {
                owner.selectedPhotos.update(result.data)
            }
            is Response.Error -> {
                owner.handleFailure(result.failure)
                result.failure.printStackTrace()
            }
        }
    }
}
