package app.chat.reply

import app.social.chat.OwnMessageWithReply

/**
 * The own-message counterpart of [MessageActionInvoker]: the chat's reply bubble of a message the
 * user sent (app.group2.MultiLambda's last branch, an [OwnMessageWithReply] drawn at the end of the
 * row) remembers one of these as its click. Kind 1, the only kind built, hands the callback the id
 * of the message being replied to (not this message's own id), as MessageActionInvoker's kind 1
 * does for a contact's message, so the chat can scroll to the quoted message.
 */
class GoalCardAction(
    private val callback: Function1<*, *>,
    private val message: OwnMessageWithReply,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            1 -> (callback as (Any) -> Unit)(message.reply.id)
            else -> throw IllegalArgumentException("GoalCardAction kind $kind is not built")
        }
    }
}
