package app.streak.widget

import app.migrations.AppPreferences
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class PerfectDaysStreakLoader(
    val perfectDays: Ref.IntRef,
    val viewModel: AppPreferences
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A null streak counts as 0, which the widget updater renders with the empty layout.
        perfectDays.element = viewModel.getStreakDataWidget().perfectDaysStreak ?: 0
    }

    companion object {
        /** The value form [StreakPerfectWidgetUpdater] uses: returns the stored perfect-days streak ([current] when the load leaves it). */
        suspend fun load(current: Int, viewModel: AppPreferences): Int = coroutineScope {
            val days = Ref.IntRef().apply { element = current }
            PerfectDaysStreakLoader(days, viewModel).invoke(this)
            days.element
        }
    }
}
