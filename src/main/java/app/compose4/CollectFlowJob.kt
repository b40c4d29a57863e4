/*
 * Suspending job that collects the view model's events into an EmitDispatcher built with kind 25,
 * the toast controller and the context.
 */
package app.compose4

import android.content.Context
import app.challenges.ChallengeViewModel
import app.format.ToastController
import app.search.location.EmitDispatcher
import kotlinx.coroutines.CoroutineScope

class CollectFlowJob(val rankingViewModel: ChallengeViewModel, val prefs: ToastController, val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collecting suspends this job until the flow completes or the launching coroutine is
        // cancelled.
        rankingViewModel.events.collect(EmitDispatcher(25, prefs, context))
    }
}
