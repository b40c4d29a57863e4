/*
 * Sets mealSelected to whether the user's selectedMealTypes contain the holder's selected meal
 * type, logging that type first. A null selected type always gives false, and owner.user must be
 * non-null.
 */
package app.ui.planner

import androidx.compose.runtime.MutableState

// Reads user.diet.selectedMealTypes and updates the mealSelected state.
internal class MealSelectedCheckCoroutine(
    private val state: MealTypeViewHolder,
    private val owner: MealAdapter,
    private val mealSelectedFlow: MutableState<Boolean>,
) {
    fun run() {
        val selectedType = state.selectedMealType
        println("mealSelected $selectedType")
        val user = owner.user!!
        mealSelectedFlow.value = user.diet.selectedMealTypes.any { selectedType != null && it == selectedType }
    }
}
