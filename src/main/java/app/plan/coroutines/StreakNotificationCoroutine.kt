/*
 * Posts a streak notification built from the constructor values, with its first flag always set to
 * true.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.StreakNotificationData
import kotlinx.coroutines.CoroutineScope

class StreakNotificationCoroutine(
    private val viewModel: PlanViewModel,
    private val hasStreak: Boolean,
    private val streakDays: Int,
    private val bestStreak: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A non-null streakOverride replaces streakDays for display, while the raw streakDays is
        // still passed as the last field.
        val displayStreak = viewModel.streakOverride ?: streakDays
        viewModel.postStreakNotification(
            StreakNotificationData(true, hasStreak, displayStreak, bestStreak, streakDays)
        )
    }
}
