/*
 * Click action for the meal dialog that reloads the meal by its uid and then closes the popup.
 * Mode 0 passes false to loadMealByType, and every other mode passes true.
 */
package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

class MealDialogClickAction(
    private val mode: Int,
    private val fragmentDay: MealPlanBuilderDayFragment,
    private val meal: Meal
) : Function0<Unit> {
    override operator fun invoke() {
        when (mode) {
            0 -> {
                // With no selected meal the reload is skipped, but the popup is still dismissed.
                fragmentDay.mealPlanBuilderViewModel.selectedMeal?.let {
                    fragmentDay.loadMealByType(
                        meal.uid,
                        false
                    )
                }
                fragmentDay.dismissPopup()
            }

            else -> {
                fragmentDay.mealPlanBuilderViewModel.selectedMeal?.let {
                    fragmentDay.loadMealByType(
                        meal.uid,
                        true
                    )
                }
                fragmentDay.dismissPopup()
            }
        }
    }
}
