/*
 * Resumes a suspended meal notification call. On resume it stores the incoming result, sets the
 * top bit of stateLabel and calls Noti.sendMealNotification again with itself as the continuation.
 * invokeSuspend reads and writes only result and stateLabel; the other public fields stay as
 * callers leave them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.notifications3

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.UserWithRelations
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl is internal to the standard library, hence the file-level suppression.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class NotiJContinuation2(
    val service: Noti,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var notiRef: Noti? = null
    var context: Context? = null
    var userWithRelations: UserWithRelations? = null
    var user: User? = null
    var step: Int = 0
    var result: Any? = null
    var stateLabel: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit. A label of 1 becomes 0x80000001, and
        // masking with 0x7fffffff still recovers the 1.
        stateLabel = stateLabel or Int.MIN_VALUE
        val defaultId = Noti.DEFAULT_ID
        return service.sendMealNotification(null, 0, this)
    }
}
