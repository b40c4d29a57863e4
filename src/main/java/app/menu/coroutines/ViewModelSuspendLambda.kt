/*
 * Calls the message repository's messages and does nothing with any result.
 */
package app.menu.coroutines

class ViewModelSuspendLambda(private val viewModel: UserDataViewModel) {
    suspend operator fun invoke() {
        viewModel.messageRepository.messages()
    }
}
