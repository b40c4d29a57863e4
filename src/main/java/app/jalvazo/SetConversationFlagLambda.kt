/*
 * Forwards the flag to the repository as the typing status of the conversation.
 */
package app.jalvazo

class SetConversationFlagLambda(private val viewModel: MelbeTroViewModel, private val conversationId: Long, private val flag: Boolean) {
    suspend operator fun invoke() {
        viewModel.repository.setTypingStatus(this.conversationId, this.flag)
    }
}
