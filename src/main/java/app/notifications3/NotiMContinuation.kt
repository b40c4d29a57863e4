/*
 * Resumes a suspended streak notification call. It records the result it receives, flags
 * stateLabel by setting its top bit and passes itself back into Noti.showStreakNotification.
 * invokeSuspend does not read or change the notiRef, context and user fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.notifications3

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl is internal to the standard library, hence the file-level suppression.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class NotiMContinuation(
    val service: Noti,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var notiRef: Noti? = null
    var context: Context? = null
    var user: User? = null
    var result: Any? = null
    var stateLabel: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR keeps the lower 31 bits, so a label of 3 becomes 0x80000003.
        stateLabel = stateLabel or Int.MIN_VALUE
        return Noti.showStreakNotification(service, null, this)
    }
}
