/*
 * Resumption frame for Noti.sendFirstTrialReminder: on each resume invokeSuspend stores the
 * incoming result, sets the sign bit of state and calls that function anew with the stored
 * service, a null context, id 0 and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.notifications3

import com.dalrivo.technologies.Draleto.refactor.core.services.Noti
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class ScheduledNotificationContinuation(
    val notiService: Noti,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {

    var result: Result<Any?> = Result.success(null)

    var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the callee that it is being resumed
        state = state or Int.MIN_VALUE
        return Noti.sendFirstTrialReminder(notiService, null, 0, this)
    }
}
