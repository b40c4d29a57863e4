/*
 * Producer body for a stream of MelbeTroRealtimeUpdate values. It starts RealtimeConnectLoop on
 * Dispatchers.IO as a child of the producer, sharing a WebSocket holder and a cancel flag with it.
 * It then suspends in awaitClose until the channel closes or the producer is cancelled. At that
 * point it runs action, a UiAction built from the same flag, job and holder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import animation.UiAction
import kotlinx.coroutines.channels.ProducerScope as Producer
import kotlinx.coroutines.channels.awaitClose
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MelbeTroRealtimeUpdate
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import okhttp3.WebSocket
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("EXPOSED_SUPER_CLASS")
class WaitForResultLambda(
    val owner: MelbeTroRepository,
    completion: Continuation<Any?>,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var scope: Any? = null

    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val lambda = WaitForResultLambda(owner, completion as Continuation<Any?>)
        lambda.scope = value
        return lambda
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as Producer<*>, completion as Continuation<*>) as WaitForResultLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val producer = scope as Producer<MelbeTroRealtimeUpdate>
                val resultHolder = Ref.ObjectRef<WebSocket?>()
                val cancelSignal = AtomicBoolean(false)
                // The job is launched in the producer, so cancelling the producer also cancels it.
                val job = producer.launch(Dispatchers.IO, block = RealtimeConnectLoop(producer, owner, resultHolder, cancelSignal))
                val action = UiAction(cancelSignal, job, resultHolder, 2)
                // Set before starting awaitClose so that its resume is handled by branch 1.
                label = 1
                // keeps the producer open until it is closed, then runs the cleanup action
                if (suspend { producer.awaitClose { action() } }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    // The block starts on this thread with this object as its completion.
                    // COROUTINE_SUSPENDED here means awaitClose is still waiting.
                    return COROUTINE_SUSPENDED
                }
            }

            // Rethrows whatever ended awaitClose, for example a cancellation of the producer.
            1 -> result.getOrThrow()

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
