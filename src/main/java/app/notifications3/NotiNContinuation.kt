/*
 * Resumes a suspended splash notification call. It stores the resume result, marks stateLabel with
 * its sign bit and calls Noti.showSplashNotification again with this continuation. This class
 * keeps no other state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.notifications3

import com.dalrivo.technologies.Draleto.refactor.core.services.Noti
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl is internal to the standard library, hence the file-level suppression.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class NotiNContinuation(
    val service: Noti,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var stateLabel: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // A label of 0 becomes Int.MIN_VALUE here.
        stateLabel = stateLabel or Int.MIN_VALUE
        return Noti.showSplashNotification(service, null, 0, this)
    }
}
