/*
 * Turns the stored widget streak data into three values written into caller-owned Ref holders
 * (streak count, counting flag, logged days), which the caller reads after calculate() returns.
 * The branch taken depends on the day gap between the last entry date and now.
 */
package app.streak.widget

import app.migrations.AppPreferences
import app.notifications4.DateUtils
import java.util.Date
import kotlin.jvm.internal.Ref

class StreakCalculator(
    private val viewModel: AppPreferences,
    private val streakCountRef: Ref.IntRef,
    private val isCountingRef: Ref.BooleanRef,
    private val loggedDaysRef: Ref.IntRef
) {
    fun calculate() {
            val lastDate = viewModel.getStreakDataWidget().lastEntryDateLocal
            // With no last entry date the gap is 0, which leads to the normal-streak branch.
            val daysBetween = if (lastDate != null) {
                DateUtils.daysBetween(lastDate, Date())
            } else {
                0
            }

            println("DAYS ${daysBetween}")
            // A gap of one day or more lands here: the count shows loggedDaysStreak (0 when null),
            // counting is set and logged days drop to 0.
            if (daysBetween >= 1) {
                // No hay registros recientes
                streakCountRef.element = viewModel.getStreakDataWidget().loggedDaysStreak ?: 0
                isCountingRef.element = true
                loggedDaysRef.element = 0
            } else if (daysBetween >= 2) {
                // Última entrada hace 2 o más días, racha visualmente en 0
                streakCountRef.element = 0
                isCountingRef.element = true
                loggedDaysRef.element = 0
            } else {
                // Racha normal
                streakCountRef.element = viewModel.getStreakDataWidget().loggedDaysStreakUntilToday ?: 0
                // For a same-day entry the count and flag come from the until-today fields, while
                // loggedDaysRef takes the full loggedDaysStreak.
                isCountingRef.element = viewModel.getStreakDataWidget().loggedDaysIsCountingUntilToday
                loggedDaysRef.element = viewModel.getStreakDataWidget().loggedDaysStreak ?: 0
            }

    }
}
