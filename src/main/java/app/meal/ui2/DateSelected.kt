package app.meal.ui2

import java.util.Date

/**
 * Plan screen event carrying the day picked in the calendar.
 */
data class DateSelected(val date: Date) : NavigationEvent
