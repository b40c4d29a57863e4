/*
 * Coroutine body that handles one DailyRecord. It parses the record's realRegistrationDate into a
 * Date and passes that date, together with owner.recordSource and a fixed tag, to v_2.g0. The
 * return value of that call is ignored and nothing here suspends, so the first run sets label to 1
 * and finishes with Unit. Label 1 is reached only if this continuation is resumed, and there a
 * failure is rethrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.sync

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.google.common.reflect.v_2
import app.sync3.DailyRecordSync
import app.notifications4.DateUtils
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class ValidateIntegrityLambda(
    private val owner: CaloriesAndMacrosValidator,
    private val record: DailyRecord,
    completion: Continuation<Any?>?,
) :
    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>?, Any?> {
    /**
     * 0 before the call and 1 after it; any other value means a resume without invoke.
     */
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ValidateIntegrityLambda(owner, record, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>?): Any? =
        (create(p1, p2 as Continuation<*>) as ValidateIntegrityLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val singletons = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                val recordSource: DailyRecordSync = owner.recordSource
                // Any exception from parsing propagates out of invokeSuspend with label still 0,
                // and v_2.g0 is not called.
                val date: Date = DateUtils.parseRegistrationDate(record.realRegistrationDate)
                this.label = 1
                // The literal string tags the upload, which runs in the background (launchSync).
                v_2.g0(recordSource, date, "validate_integrity_calories_and_macros")
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
