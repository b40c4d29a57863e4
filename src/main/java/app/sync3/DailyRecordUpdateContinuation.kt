/*
 * Keeps the flags and saved values of updateDailyRecord across a suspension, and calls that method
 * again with itself when resumed. The file-level suppressions let it extend ContinuationImpl,
 * which the standard library marks internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import app.records.RecordState
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.io.Serializable
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of DailyRecordRepository.updateDailyRecord.
@Suppress("EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
class DailyRecordUpdateContinuation(val outer: DailyRecordRepository, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var service: DailyRecordRepository? = null
    var user: User? = null
    var firstValue: Serializable? = null
    var state: Any? = null
    var secondValue: Serializable? = null
    var recordState: RecordState? = null
    var preferences: PreferencesModel? = null
    var firstFlag: Boolean = false
    var secondFlag: Boolean = false
    var thirdFlag: Boolean = false

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing in Int.MIN_VALUE sets only the sign bit. A label of 2 becomes -2147483646, and its
        // low bits still read 2.
        label = label or Int.MIN_VALUE
        return outer.updateDailyRecord(null, null, null, false, false, false, this)
    }
}
