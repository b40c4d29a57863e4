package app.plan2

import androidx.compose.runtime.snapshots.SnapshotStateList

/** The plan list's reorder step as ReorderMoveJob calls it. */
object MealPlanCoordinator {
    /** Moves the entry at [from] to [to] in [items] ([moveListItem]). */
    fun moveItem(from: Int, to: Int, items: SnapshotStateList<*>) = moveListItem(from, to, items)
}
