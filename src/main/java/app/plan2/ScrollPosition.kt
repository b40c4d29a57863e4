package app.plan2

/**
 * Where a day page's list stands, as DailyPagerContent keeps it per daily-record id in its page offsets: the first
 * visible item's [index] and its scroll [offset] in px, from which the day's LazyListState is seeded again.
 */
data class ScrollPosition(val index: Int, val offset: Int)
