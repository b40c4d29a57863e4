/*
 * Resumption frame for the owner's createChatWithMessage suspend call. The file-level suppressions
 * let it extend the standard library's internal ContinuationImpl. Its fields start empty and this
 * class never writes them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.coach2

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CreateChatAndReplyContinuation(
    val owner: CoachChatViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var viewModel: CoachChatViewModel? = null
    var sessionId: Any? = null
    var request: CreateChatAndReplyRequest? = null
    var timestamp: Long = 0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label, then calls createChatWithMessage again with null arguments
        // and this object, so the call goes on from state held here rather than from its
        // parameters.
        label = label or Integer.MIN_VALUE
        return owner.createChatWithMessage(null, null, null, this)
    }
}
