package mealdetail

/** The meal detail screen's handler (its view model) as StringResources' emit helpers reach it: takes the screen's actions. */
interface MealDetailHandler {
    fun emitAction(action: MealDetailAction)
}
