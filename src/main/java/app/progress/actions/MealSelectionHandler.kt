/*
 * Acts as a click callback over a meal list held by reference: it finds the list entry with the
 * tapped meal's id, refuses to clear the only remaining selection, and otherwise replaces that
 * entry with a copy whose selection is flipped. It returns whether a toggle happened.
 */
package app.progress.actions

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * Toggles selection for a meal in the share template.
 * The last selected meal cannot be deselected.
 */
internal class MealSelectionHandler(
    private val meals: Ref.ObjectRef<MutableList<ShareTemplateMeal>>,
    private val mealChangedState: MutableState<Boolean>,
    private val changedFlag: Ref.ObjectRef<MutableState<Boolean>>
) : (ShareTemplateMeal) -> Boolean {
    override fun invoke(mealSelected: ShareTemplateMeal): Boolean {
        // This is set before any check, so it becomes true even when the call returns false.
        mealChangedState.value = true
        val mealId = mealSelected.id
        // Selection is read from the list entry with the same id, not from the argument; an id
        // missing from the list returns false and leaves changedFlag untouched.
        val currentMeal = meals.element.firstOrNull { it.id == mealId } ?: return false
        val selectedCount = meals.element.count { it.isSelected }

        // Example: with A selected and B not, tapping A gives count 1 and returns false, while
        // tapping B goes on and leaves both selected.
        if (selectedCount == 1 && currentMeal.isSelected) {
            return false
        }

        changedFlag.element.value = true
        val index = meals.element.indexOfFirst { it.id == mealId }
        if (index != -1) {
            val oldMeal = meals.element[index]
            meals.element[index] = ShareTemplateMeal(
                oldMeal.name,
                oldMeal.id,
                !oldMeal.isSelected
            )
        }
        return true
    }
}
