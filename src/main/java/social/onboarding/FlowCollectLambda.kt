/*
 * Forwards each event from the onboarding view model's event flow into an EmitDispatcher built
 * from the state holder and back stack.
 */
package social.onboarding

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.search.location.EmitDispatcher
import app.social.routes.SocialViewModel as ChartData

/** Collects the view model's event flow into an [EmitDispatcher]. */
class FlowCollectLambda(
    val viewModel: OnboardingViewModel,
    val stateHolder: ChartData,
    val scope: NavBackStack<NavKey>,
) {
    /**
     * Suspends until the flow completes or the caller is cancelled.
     */
    suspend fun awaitInferred(): Unit = viewModel.eventFlow.collect(EmitDispatcher(stateHolder, scope, 4))
}
