package app.model

/**
 * The calendar's date items that collectItem hands to PlanViewModel.itemCollector: Compose's
 * [androidx.compose.runtime.snapshots.SnapshotStateList], as every other DateList import names it
 * (renamed-library-names.tsv).
 */
typealias DateList = androidx.compose.runtime.snapshots.SnapshotStateList<*>
