/*
 * Logs the rankingGroupOpen analytics event, then sends GroupLoad with the stored timestamp to the
 * view model; the log always runs before the event.
 */
package app.compose4

import app.analytics3.AnalyticsBridge
import app.challenges.ChallengeViewModel
import app.challenges.GroupLoad
import kotlinx.coroutines.CoroutineScope

class OpenRankingGroupJob(val rankingViewModel: ChallengeViewModel, val timestamp: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AnalyticsBridge.logSimpleEvent(rankingViewModel.analytics, "rankingGroupOpen")
        rankingViewModel.onEvent(GroupLoad(timestamp))
    }
}
