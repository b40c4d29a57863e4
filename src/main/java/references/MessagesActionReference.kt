package references

import app.social.messages.ChatAction
import app.social.messages.MessagesViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The bound reference `messagesViewModel::onAction` as the messages screen builds it (arity 1, owner
 * MessagesViewModel, name "onAction", id 18): invoking it hands the action to the view model.
 */
class MessagesActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val id: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        (this.receiver as MessagesViewModel).onAction(p1 as ChatAction)
        return Unit
    }
}
