/*
 * Deletes the given chat by its id through the owner's deleteChatUseCase repository.
 */
package app.coach2

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.Chat

class DeleteChatLambda(val owner: CoachChatViewModel, val chat: Chat) {
    suspend fun invoke() {
        owner.deleteChatUseCase.repository.deleteChat(chat.id)
    }
}
