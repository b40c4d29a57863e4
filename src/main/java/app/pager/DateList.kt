package app.pager

/**
 * The calendar pager's list state that CalendarPagerContent hands to its header: Compose's
 * [androidx.compose.runtime.snapshots.SnapshotStateList], as every other DateList import names it
 * (renamed-library-names.tsv).
 */
typealias DateList = androidx.compose.runtime.snapshots.SnapshotStateList<*>
