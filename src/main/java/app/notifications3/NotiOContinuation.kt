/*
 * Resumes a suspended notification call that goes through Noti.showObvaBexNotification. On each
 * resume it keeps the result, sets the top bit of stateLabel and re-enters that method with itself
 * as the continuation. notiRef, context, title, subtitle, userWithRelations and step are public
 * fields that invokeSuspend never touches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.notifications3

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.UserWithRelations
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl is internal to the standard library, hence the file-level suppression.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class NotiOContinuation(
    val service: Noti,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var notiRef: Noti? = null
    var context: Context? = null
    var title: String? = null
    var subtitle: String? = null
    var userWithRelations: UserWithRelations? = null
    var step: Int = 0
    var result: Any? = null
    var stateLabel: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit leaves the low bits readable: label 1 turns into 0x80000001.
        stateLabel = stateLabel or Int.MIN_VALUE
        return Noti.showObvaBexNotification(service, null, 0, this)
    }
}
