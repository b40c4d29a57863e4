/*
 * Binds CommentViewModel.onReplyClicked as a four-argument function value that call sites can
 * invoke with untyped arguments. The view-model constructor fixes the receiver, the name and the
 * JVM signature, and sets kind 0. The general constructor takes these from the caller and sets
 * kind 1. Both kinds cast the arguments and forward them to the receiver in the same way.
 */
package app.follow.ui

import app.social.comments.CommentViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class ReplyClickedRef : FunctionReferenceImpl, Function4<Any?, Any?, Any?, Any?, Any?> {

    @JvmField
    val kind: Int

    constructor(arity: Int, flags: Int, owner: Class<*>?, receiver: Any?, name: String, signature: String) :
        super(arity, receiver, owner, name, signature, flags) {
        kind = 1
    }

    constructor(viewModel: CommentViewModel) : super(
        4,
        viewModel,
        CommentViewModel::class.java,
        "onReplyClicked",
        "onReplyClicked(JLjava/lang/Long;Ljava/lang/String;Ljava/lang/String;)V",
        0,
    ) {
        kind = 0
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                // Any Number is accepted and widened to Long. p2 may be null, but a null p1, p3 or
                // p4 fails its cast and throws.
                val commentId = (p1 as Number).toLong()
                val parentId = p2 as Long?
                val first = p3 as String
                val second = p4 as String
                (this.receiver as CommentViewModel).onReplyClicked(commentId, parentId, first, second)
                return Unit
            }

            else -> {
                val commentId = (p1 as Number).toLong()
                val parentId = p2 as Long?
                val first = p3 as String
                val second = p4 as String
                (this.receiver as CommentViewModel).onReplyClicked(commentId, parentId, first, second)
                return Unit
            }
        }
    }
}
