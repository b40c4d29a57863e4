/*
 * Delegates to loadUntilMessage on the view model for the stored conversation id.
 */
package app.jalvazo

class ReopenConversationLambda(private val conversationId: Long, private val viewModel: MelbeTroViewModel) {
    suspend operator fun invoke() {
        viewModel.loadUntilMessage(this.conversationId)
    }
}
