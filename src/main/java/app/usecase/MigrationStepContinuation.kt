/*
 * Holds the resume state for a suspend call of ZincProperty.execute. When the coroutine resumes,
 * ContinuationImpl calls invokeSuspend with the value. That method stores the value in result,
 * sets the top bit of label and calls owner.execute again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.usecase

import java.io.Serializable
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/** State-machine continuation for a `suspend` method. */
class MigrationStepContinuation(
    @JvmField val owner: ZincProperty,
    completion: Continuation<*>?,
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField var target: ZincProperty? = null
    @JvmField var savedArg: Serializable? = null
    @JvmField var savedResponse: Serializable? = null
    @JvmField var savedRef: Ref.ObjectRef<*>? = null
    @JvmField var savedList: Serializable? = null
    @JvmField var savedDate: Date? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so label 1
        // becomes Integer.MIN_VALUE + 1.
        label = label or Integer.MIN_VALUE
        return owner.execute(null, this)
    }
}
