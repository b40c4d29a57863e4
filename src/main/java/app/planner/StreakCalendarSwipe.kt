/*
 * Pairs a target LocalDate with a flag saying whether to animate.
 */
package app.planner

import java.time.LocalDate

data class StreakCalendarSwipe(
    val localDateTarget: LocalDate,
    val requireAnimation: Boolean,
)
