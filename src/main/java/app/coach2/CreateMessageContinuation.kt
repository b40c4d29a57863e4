/*
 * Resumption frame for the owner's sendMessageToExisting suspend call, extending the standard
 * library's internal ContinuationImpl under the file-level suppressions. Its fields start empty
 * and this class never writes them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.coach2

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.CreateMessageRequest
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CreateMessageContinuation(
    val owner: CoachChatViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var viewModel: CoachChatViewModel? = null
    var text: String? = null
    var request: CreateMessageRequest? = null
    var timestamp: Long = 0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label before calling sendMessageToExisting again with null
        // arguments and this object as the continuation.
        label = label or Integer.MIN_VALUE
        return owner.sendMessageToExisting(null, null, null, this)
    }
}
