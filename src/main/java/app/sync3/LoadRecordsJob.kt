/*
 * Builds the batch step for a set of daily records. create copies the records list and store into
 * a fresh job and keeps its argument in input, and invoke then runs invokeSuspend once with a
 * success result. For each record, the job hands J_2.e the scope and a DailyRecordSyncLambda
 * carrying the same store, which may be null, and keeps what J_2.e returns. That list goes to
 * J_2.f with this job as continuation, and whatever J_2.f returns becomes the job's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations
import kotlinx.coroutines.CoroutineScope
import jm.J_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

@Suppress("EXPOSED_SUPER_CLASS")
class LoadRecordsJob(
    val records: ArrayList<DailyRecordsWithRelations>,
    val store: DailyRecordSync?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var input: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val job = LoadRecordsJob(
            records,
            store,
            completion as Continuation<Any?>?
        )
        job.input = value
        return job as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as LoadRecordsJob).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // input is always set by create before invoke runs this, so the cast to CoroutineScope holds.
        val scope = input as CoroutineScope
        val list = ArrayList<Any?>()
        // With an empty records list no lambda is built and J_2.f receives an empty list.
        for (relations: DailyRecordsWithRelations in records) {
            list.add(J_2.e(scope, null, DailyRecordSyncLambda(store, relations, null), 3))
        }
        // Waits for every started record job
        return J_2.f(list, this)
    }
}
