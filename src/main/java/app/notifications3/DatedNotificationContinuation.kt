/*
 * Holds the paused state of a dated-notification scheduling call so that it can be resumed. When
 * the coroutine machinery resumes it, invokeSuspend stores the outcome in result, sets the sign
 * bit of state and re-enters Noti.scheduleDatedNotification with notiService2, a null context, id
 * 0 and this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.notifications3

import android.content.Context
import android.content.Intent
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti
import java.util.Date
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class DatedNotificationContinuation(
    val notiService2: Noti,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {

    var notiService: Noti? = null

    var context: Context? = null

    var title: String? = null

    var text: String? = null

    var intent: Intent? = null

    var date: Date? = null

    var notificationId: Int = 0

    var result: Result<Any?> = Result.success(null)

    var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the callee that it is being resumed
        state = state or Int.MIN_VALUE
        return Noti.scheduleDatedNotification(notiService2, null, 0, this)
    }
}
