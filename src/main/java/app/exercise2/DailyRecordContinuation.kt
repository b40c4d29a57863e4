/*
 * Continuation for InsertDefaultExerciseUseCase.insertDefaultExercise, with fields that method can
 * read and write between calls. Each resume stores the incoming Result, sets the sign bit of label
 * and re-enters insertDefaultExercise with null arguments and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.exercise2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.io.Serializable
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class DailyRecordContinuation(
    private val parent: InsertDefaultExerciseUseCase,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    var target: Any? = null
    var dailyRecordId: Serializable? = null
    var exerciseId: Serializable? = null
    var userId: Serializable? = null
    var dailyRecord: DailyRecord? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the sign bit is set here; the lower bits of label keep whatever value
        // insertDefaultExercise gave them.
        label = label or Int.MIN_VALUE
        return parent.insertDefaultExercise(null, null, null, this)
    }
}
