package app.streak.widget

import app.migrations.AppPreferences
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class PerfectDaysStreakLoader(
    val perfectDays: Ref.IntRef,
    val viewModel: AppPreferences
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A null streak counts as 0, which the widget updater renders with the empty layout.
        perfectDays.element = viewModel.getStreakDataWidget().perfectDaysStreak ?: 0
    }
}
