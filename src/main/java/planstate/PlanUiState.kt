package planstate

/**
 * The plan list's state as its rows read it (ReorderableMealItem, PlanItemRow, UndoItemDeletedEffect):
 * the shown day ([dayState], null before a day is loaded) and the flag the rows read as
 * [isEditable] (guess from the name: whether the plan's rows may be edited).
 */
data class PlanUiState(
    val dayState: DayState?,
    val editable: Boolean,
) {
    fun isEditable(): Boolean = editable
}
