/*
 * Pairs an id with a calendar Date; two entries are equal only when both id and date match, and
 * their hashes follow the same two fields.
 */
package app.mealplan3

import java.util.Date

data class MealPlanWeekCalendar(
    val id: String,
    val date: Date
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MealPlanWeekCalendar) return false
        return id == other.id && date == other.date
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + date.hashCode()
        return result
    }
}
