/*
 * Keeps the saved state of owner.runBackup between suspensions; invokeSuspend stores the resume
 * value and re-enters runBackup with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.backup

import app.migrations.AppPreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("EXPOSED_SUPER_CLASS", "ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
class RecordSyncContinuation(
    private val owner: BackupManager2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var syncer: BackupManager2? = null
    var session: AppPreferences? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit but keeps the lower bits, so a label of 1 becomes Int.MIN_VALUE + 1.
        this.label = this.label or Int.MIN_VALUE
        return (owner::runBackup as (Continuation<Any?>) -> Any?)(this)
    }
}
