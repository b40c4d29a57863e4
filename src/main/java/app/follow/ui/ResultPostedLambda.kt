/*
 * Coroutine body that gives haptic feedback after a post is published. When launched it checks the
 * posting state and, if that state is POSTED, plays the success effect. It never suspends, so each
 * launch runs the check once and completes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.follow.ui

import app.feed3.FeedEvent
import app.feed4.ProfileDetailUIState
import app.permission.HapticVibrator
import app.permission.ResultStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@Suppress("EXPOSED_SUPER_CLASS")
class ResultPostedLambda(
    @JvmField val viewModel: ProfileDetailUIState,
    @JvmField val callback: HapticVibrator,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()

        // Identity comparison with the FeedEvent.POSTED instance; any other state plays nothing.
        if (viewModel.postingState === FeedEvent.POSTED) {
            callback.playEffect(ResultStatus.Success)
        }

        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The CoroutineScope is ignored; only the view model and the vibrator carry over to the
        // new instance.
        return ResultPostedLambda(viewModel, callback, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ResultPostedLambda).invokeSuspend(Result.success(Unit))
    }
}
