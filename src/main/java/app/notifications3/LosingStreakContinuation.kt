/*
 * Resumption frame for Noti.scheduleLosingStreakNotification: when resumed, invokeSuspend records
 * the delivered result, flags state with the sign bit and calls that function again with the
 * stored service, a null context, id 0 and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.notifications3

import com.dalrivo.technologies.Draleto.refactor.core.services.Noti
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class LosingStreakContinuation(
    val notiService: Noti,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {

    var result: Result<Any?> = Result.success(null)

    var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the callee that it is being resumed
        state = state or Int.MIN_VALUE
        return Noti.scheduleLosingStreakNotification(notiService, null, 0, this)
    }
}
