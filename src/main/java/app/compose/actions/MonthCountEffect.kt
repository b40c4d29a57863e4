/*
 * Scrolls listState to the start month's item, counted in months after the end month, or to the
 * top if that count is negative.
 */
package app.compose.actions

import androidx.compose.foundation.lazy.LazyListState

suspend fun MonthCountEffect(startYear: Int, endYear: Int, startMonth: Int ,endMonth: Int, listState: LazyListState){
    // E.g. start one year later in month 3, end in month 11: 12 + (3 − 11) = 4 months, so the
    // index is 9.
    val monthDifference = ((startYear - endYear) * 12) + (startMonth - endMonth)

    println(
        "MONTH DIFFERENCE ${monthDifference}" +
                " targetMonth $startMonth"
    )

    // each month takes two list items, so the month's content sits at the odd index
    val index = monthDifference * 2 + 1
    println("Scrolling to month: Target Month: $startMonth, Target Year: $startYear, Start Month: $endMonth, Start Year: $endYear, Month Difference: $monthDifference, Index: $index")
    // A start month earlier than the end month gives a negative index, e.g. −1 gives −1.
    if (index >= 0) {
        listState.scrollToItem(index, 0)
    } else {
        println("Negative scroll index, scrolling to start.")
        listState.scrollToItem(0, 0)
    }
}
