package app.calendar.pager

/**
 * The sizes (in dp) of a calendar meal card (ItemCardContent kind 0): the column's top and bottom
 * padding, the one-line title and the gap under it, each food row, and the "+N" line with the gap
 * above it. Guess: values picked to fit the card's 12 sp title, its 18.5 dp food icons and its
 * 11 sp texts; the card's own code gives only the names.
 */
object MealCardDimens {
    const val contentPaddingTop = 8f
    const val contentPaddingBottom = 10f
    const val titleHeight = 16f
    const val titleSpacing = 4f
    const val foodRowHeight = 18.5f
    const val moreSpacing = 2f
    const val moreTextHeight = 14f
}
