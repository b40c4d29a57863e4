/*
 * Resumable frame for DailyRecordSync.syncPlanItems. Each resume stores the result, sets the top
 * bit of label and re-enters syncPlanItems with this object. It carries a repository, a user,
 * current and previous plan items and an iterator, none of which this class reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyRecordPlanItem
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class PlanItemsContinuation(
    val owner: DailyRecordSync,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?,
) : ContinuationImpl(completion) {

    var planRepository: DailyRecordSync? = null
    var user: User? = null
    var item: DailyRecordPlanItem? = null
    var previousItem: DailyRecordPlanItem? = null
    var iterator: Iterator<*>? = null
    var result: Result<Any?> = Result.success(null)

    /**
     * After a resume, step 4 reads as Int.MIN_VALUE + 4.
     */
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        label = label or Int.MIN_VALUE
        return owner.syncPlanItems(null, this)
    }
}
