/*
 * Logs an NPS vote with its title through the view model's analytics logger; nothing happens when
 * no logger is set.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.premiumCheckAction(viewModel: PlanViewModel, voteNPS: Int, user: User?, title: String) {
    val logger = viewModel.analyticsLogger ?: return
    user?.isPremium
    logger.logVoteNPS(voteNPS, title)
}
