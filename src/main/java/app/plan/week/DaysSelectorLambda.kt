/*
 * Re-invokes the days selector: calling it with a composer runs PremiumComposables.DaysSelector
 * again with the captured days, enabled flag, hour and minute.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.plan.week

import androidx.compose.runtime.Composer
import app.chat.PremiumComposables
import java.time.DayOfWeek
import androidx.compose.runtime.updateChangedFlags

class DaysSelectorLambda(
    val `$selectedDays`: Set<DayOfWeek>,
    val `$isEnabled`: Boolean,
    val `$hour`: Int,
    val `$minute`: Int,
    val `$$default`: Int
): Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int): Unit {
        // The p1 argument is ignored; the stored flags get bit 0 set and go through
        // updateChangedFlags.
        PremiumComposables.DaysSelector(
            `$selectedDays`,
            `$isEnabled`,
            `$hour`,
            `$minute`,
            p0,
            updateChangedFlags(`$$default` or 1)
        )
    }
}
