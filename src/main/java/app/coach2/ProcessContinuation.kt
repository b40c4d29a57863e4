/*
 * Resumption frame for the owner's executeGeminiAction suspend call, extending the standard
 * library's internal ContinuationImpl under the file-level suppressions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.coach2

import app.chat.items.GeminiAction
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProcessContinuation(
    val owner: CoachChatViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var viewModel: CoachChatViewModel? = null
    var item: GeminiAction? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label, then calls executeGeminiAction again with a null action,
        // false and this object as the continuation.
        label = label or Int.MIN_VALUE
        return owner.executeGeminiAction(null, false, this)
    }
}
