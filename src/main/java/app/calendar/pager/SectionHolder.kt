package app.calendar.pager

/**
 * One meal card of the two-column calendar layout (SubcomposeFlowMeasure): the meal, how many of
 * its foods the card shows, and how many are left out for lack of height.
 */
data class SectionHolder(
    val group: SimpleMealInformation,
    val reducedCount: Int,
    val hiddenComponents: Int
)
