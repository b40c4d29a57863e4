package reflection

import app.newmessage.CaloriesState
import app.newmessage.NewMessageViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The bound reference `newMessageViewModel::onAction` as the new message screen builds it (arity 1, owner
 * NewMessageViewModel, name "onAction", id 21), like references.MessagesActionReference for the messages screen:
 * invoking it hands the action to the view model.
 */
class FunctionReferenceAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val id: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        (this.receiver as NewMessageViewModel).onAction(p1 as CaloriesState)
        return Unit
    }
}
