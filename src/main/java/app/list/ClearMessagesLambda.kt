/*
 * A no-argument callback that asks the messages view model to refresh by dispatching RefreshEvent.
 * Both branches do the same, so the index changes nothing.
 */
package app.list

import app.social.messages.MessagesViewModel
import chat.RefreshEvent
import kotlin.Unit

class ClearMessagesLambda(val messagesViewModel: MessagesViewModel, val caseIndex: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                messagesViewModel.dispatch(RefreshEvent.INSTANCE)
                Unit
            }
            else -> {
                messagesViewModel.dispatch(RefreshEvent.INSTANCE)
                Unit
            }
        }
    }

}
