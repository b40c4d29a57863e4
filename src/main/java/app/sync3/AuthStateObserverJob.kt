@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync3

import app.pending.DispatchLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Sends firebaseAuth state changes to a producer, and keeps the listener registered until the
 * producer closes.
 */
@Suppress("EXPOSED_SUPER_CLASS")
class AuthStateObserverJob(
    val owner: AuthRepository,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var user: Any? = null

    /** Set once the job waits for the producer to close; the next resume ends it. */
    private var awaitingClose = false

    /** A fresh job with no completion yet, as FlowUtils.buildFlow takes it (FlowCollectorLambda); [create] gives it one. */
    constructor(owner: AuthRepository) : this(owner, null)

    /**
     * The producer passed in is kept in user for invokeSuspend.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val job = AuthStateObserverJob(
            owner,
            completion as Continuation<Any?>?
        )
        job.user = value
        return job as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as AuthStateObserverJob).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Resumed once the producer has closed: the job is done.
        if (awaitingClose) return result.getOrThrow()
        val producer = user as kotlinx.coroutines.channels.ProducerScope<*>
        val listener = AuthStateListener(producer)
        // The listener is added before waiting, so changes made during setup are not missed.
        owner.firebaseAuth.addAuthStateListener(listener)
        // Removes the listener once the producer is closed
        val closeAction = DispatchLambda(12, owner, listener)
        // Suspends here until the producer closes, then runs closeAction.
        awaitingClose = true
        return suspend { producer.awaitClose(closeAction) }.startCoroutineUninterceptedOrReturn(this)
    }
}
