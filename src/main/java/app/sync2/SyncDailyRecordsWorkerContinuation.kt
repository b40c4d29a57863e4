/*
 * Continuation that lets SyncDailyRecordsWorker.syncDailyRecords suspend and resume. It keeps the
 * worker, the last resumed result and a label across suspension points. On resume it stores the
 * value, sets label's high bit and re-enters the function with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package app.sync2

import com.dalrivo.technologies.Draleto.refactor.core.worker.SyncDailyRecordsWorker
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SyncDailyRecordsWorkerContinuation(
    val owner: SyncDailyRecordsWorker,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var worker: SyncDailyRecordsWorker? = null

    override fun invokeSuspend(value: Any?): Any? {
        result = value
        label = label or Int.MIN_VALUE
        return this.owner.syncDailyRecords(this)
    }
}
