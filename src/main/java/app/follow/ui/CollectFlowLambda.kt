/*
 * Runs a coroutine body that collects the onboarding view model's actions with an
 * ActionFlowCollector built from the feed, social and back-stack objects it holds. invoke builds a
 * fresh instance through create and starts it. invokeSuspend then steps through label: it suspends
 * inside collect and finishes with Unit once collect returns or the coroutine resumes after it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.follow.ui

import app.feed.PopBackstackAction
import app.feed4.FeedViewModel
import social.onboarding.OnboardingViewModel
import app.social.routes.SocialViewModel as ChartData
import app.ui.lambdas.ActionFlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@Suppress("EXPOSED_SUPER_CLASS")
class CollectFlowLambda(
    @JvmField val state: OnboardingViewModel,
    @JvmField val viewModel: FeedViewModel,
    @JvmField val uiState: ChartData,
    @JvmField val scope: PopBackstackAction,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * 0 before collection starts and 1 once collect has been called; any other value makes
     * invokeSuspend throw.
     */
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val state = this.state
                val actions = state.actions
                val collector = ActionFlowCollector(viewModel, uiState, state, scope, 2)
                // Set before collect so that a resume after suspension lands in branch 1 instead
                // of starting collection again.
                label = 1
                if (actions.collect(collector, this) === suspended) {
                    return suspended
                }
            }

            // Resumed after collect suspended; getOrThrow rethrows a failure or cancellation,
            // otherwise the body ends with Unit.
            1 -> result.getOrThrow()

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The CoroutineScope in value is ignored; only the four captured objects carry over to the
        // new instance.
        return CollectFlowLambda(state, viewModel, uiState, scope, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as CollectFlowLambda).invokeSuspend(Result.success(Unit))
    }
}
