/*
 * Runs a long-lived collection of the view model's events, handing each one to a MultiCollector
 * built with kind 3 and the four stored helpers.
 */
package app.functions

import app.feed.PopBackstackAction
import app.format.ToastController
import app.segmented.ActionInvoker
import app.social.routes.SocialViewModel as ChartData
import app.ui.lambdas.MultiCollector
import kotlinx.coroutines.CoroutineScope

class CollectStateSuspend(
    val viewModel: ManageMembersViewModel,
    val settingsStore: ToastController,
    val dateProvider: ChartData,
    val userData: ActionInvoker,
    val mealPlanner: PopBackstackAction,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Stays suspended until the events flow completes or the calling coroutine is cancelled.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.events.collect(MultiCollector(settingsStore, dateProvider, userData, mealPlanner, 3))
    }
}
