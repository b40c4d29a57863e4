/*
 * Keeps MealRepository.syncPlanMembers alive across suspensions while it walks the plan's members.
 * The members list, the pending list, the iterator and the current member let the walk continue
 * where it stopped, and changed carries a flag over that boundary.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class ObvaBexMembersResume(
    val owner: MealRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var planner: MealRepository? = null
    var user: User? = null
    var members: ArrayList<*>? = null
    var pending: ArrayList<*>? = null
    var iterator: Iterator<*>? = null
    var member: ObvaBexMember? = null
    var changed: Boolean = false
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The false argument goes as written, and the resumed call reads its progress from the
        // fields above.
        label = label or Int.MIN_VALUE
        return owner.syncPlanMembers(false, this)
    }
}
