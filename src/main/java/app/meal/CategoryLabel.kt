package app.meal

/**
 * Status codes of a day in the calendar (a meal progress's fixed status, a quick record's status):
 * [positive] is a day within its goal.
 */
object CategoryLabel {
    const val positive = 0
}
