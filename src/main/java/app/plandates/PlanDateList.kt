package app.plandates

/**
 * The Plan screen's lazy rows (headers, meals and items; ScreenCallback keeps them as a
 * SnapshotStateList of PlanRow, and SwitchLambda's reorder-start branch searches them for the dragged
 * item): Compose's [androidx.compose.runtime.snapshots.SnapshotStateList].
 */
typealias PlanDateList = androidx.compose.runtime.snapshots.SnapshotStateList<*>
