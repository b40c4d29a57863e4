/*
 * Flow body that loads the current user's weight records for a time interval. It asks WeightModel
 * for the matching ids, then builds a SELECT with one bound parameter per id, ordered by
 * registrationDateUTC newest first. It forwards the values of the resulting Room query flow to the
 * collector. The id list is fetched once per collection, so later emissions reuse the same set of
 * ids.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import androidx.room.util.appendPlaceholders
import app.dailyrecord2.WeightListCallable
import flow.Collector
import flow.FlowUtils
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.compose2.ComposeUtils
import sqlite.RoomStatement

@Suppress("EXPOSED_SUPER_CLASS")
class WeightIntervalLambda(
    val owner: WeightRepositoryHolder,
    val startTime: Long,
    val endTime: Long,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var scope: Any? = null

    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val lambda = WeightIntervalLambda(owner, startTime, endTime, completion as Continuation<Any?>)
        lambda.scope = value
        return lambda
    }

    override fun invoke(collector: Any?, continuation: Any?): Any? {
        return (create(collector as Collector<*>, continuation as Continuation<*>) as WeightIntervalLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                @Suppress("UNCHECKED_CAST")
                val collector = scope as Collector<Any?>
                val repo = owner.weightDataSource
                val startDate = Date(endTime)
                val endDate = Date(startTime)
                val weightIds = WeightModel.fetchWeightIdsInterval(
                    startDate,
                    endDate,
                    repo.userSource.currentUserId()
                )
                val database = repo.weightDao
                // With three ids, the SQL becomes SELECT * FROM WEIGHTMODEL WHERE uid in (?,?,?)
                // ORDER BY registrationDateUTC DESC. With no ids it reads uid in (), which SQLite
                // accepts and which matches no rows.
                val builder = StringBuilder()
                builder.append("SELECT * FROM WEIGHTMODEL WHERE uid in (")
                val size = weightIds.size
                // one bind placeholder per weight id
                appendPlaceholders(builder, size)
                val weightListQuery = RoomStatement.acquire(
                    size,
                    builder.append(") ORDER BY registrationDateUTC DESC").toString()
                )
                // SQLite parameters are numbered from 1, so ids [a, b] bind to 1 and 2, matching
                // the placeholder count passed to acquire.
                var binding = 1
                for (value in weightIds as List<String>) {
                    weightListQuery.bindString(binding, value)
                    binding++
                }
                // WEIGHTMODEL is the table the query reads; it is handed to createQueryFlow
                // together with the callable that runs the query.
                val tables = arrayOf("WEIGHTMODEL")
                val callable = WeightListCallable(database, weightListQuery, 1)
                val weightFlow = ComposeUtils.createQueryFlow(database.roomDatabase, false, tables, callable)
                // Set before emitAll so that a suspended forward resumes in branch 1, where
                // getOrThrow rethrows any failure from the flow or the collector.
                label = 1
                if (FlowUtils.emitAll(collector, weightFlow, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> result.getOrThrow()

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
