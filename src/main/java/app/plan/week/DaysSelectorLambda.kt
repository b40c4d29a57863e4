package app.plan.week

import X0.j_2
import androidx.compose.runtime.Composer
import app.chat.PremiumComposables
import java.time.DayOfWeek

class DaysSelectorLambda(
    val `$selectedDays`: Set<DayOfWeek>,
    val `$isEnabled`: Boolean,
    val `$hour`: Int,
    val `$minute`: Int,
    val `$$default`: Int
): Function2<Composer, Int, Unit> {
    /**
     * Replays DaysSelector with the captured state; p1 is ignored and the stored mask is passed
     * with its low bit set.
     */
    override fun invoke(p0: Composer, p1: Int): Unit {
        PremiumComposables.DaysSelector(
            `$selectedDays`,
            `$isEnabled`,
            `$hour`,
            `$minute`,
            p0,
            j_2.x(`$$default` or 1)
        )
    }
}
