/*
 * Suspend function object that ignores its scope and asks the view model to reload messages.
 */
package app.social.messages

import kotlinx.coroutines.CoroutineScope

class ReloadMessagesLambda(@JvmField val viewModel: MessagesViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(it: CoroutineScope) {
        viewModel.reloadMessages()
    }
}
