package stateactions

import androidx.compose.runtime.MutableState

/**
 * Closes what [state] keeps open (MealItemContent kind 6: the item's actions menu on dismiss), as
 * PlanMealItem's onMenuDismiss does: `isMenuExpanded.value = false`.
 */
class StateResetAction(
    val state: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
