/*
 * Carries processEvents between suspensions: invokeSuspend stores the resumed value in result,
 * sets the sign bit of label, and calls owner.processEvents again with this same continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.tasks3

import events.EventIterator
import kotlin.coroutines.jvm.internal.ContinuationImpl

 class RetryContinuation(
    @JvmField val owner: CaloriesState,
    completion: ContinuationImpl
 ) : ContinuationImpl(completion) {
     @JvmField var stateHolder: EventIterator? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    override fun invokeSuspend(obj: Any?): Any? {
        result = obj
        label = label or Int.MIN_VALUE
        return owner.processEvents(this)
    }
}
