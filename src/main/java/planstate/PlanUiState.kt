package planstate

/**
 * The plan list's state as its rows read it: the shown day ([dayState], null before a day is
 * loaded) and whether the plan's rows may be edited ([isEditable]; the meal menu and the meal item
 * rows take it as their editable flag).
 */
data class PlanUiState(
    val dayState: DayState?,
    val editable: Boolean,
) {
    fun isEditable(): Boolean = editable
}
