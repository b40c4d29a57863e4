/*
 * Resumes a suspended interview notification call. It saves the incoming result, sets the sign bit
 * of stateLabel and re-enters Noti.showInterviewNotification with this object as the continuation.
 * notiRef, context and intValue are public slots that invokeSuspend leaves untouched.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.notifications3

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl is internal to the standard library, hence the file-level suppression.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class NotiLContinuation(
    val service: Noti,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var notiRef: Noti? = null
    var context: Context? = null
    var intValue: Int = 0
    var result: Any? = null
    var stateLabel: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the highest bit changes, so a label of 2 becomes 0x80000002 and its low bits stay
        // intact.
        stateLabel = stateLabel or Int.MIN_VALUE
        return Noti.showInterviewNotification(service, null, 0, this)
    }
}
