package mealdetail

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import scanner.ScannerMode

/** The meal detail screen's handler (its view model) as StringResources' emit helpers reach it: takes the screen's actions. */
interface MealDetailHandler {
    fun emitAction(action: MealDetailAction)

    /**
     * Opens the food scanner in [mode] for [meal]. Guess: what [option] switches is not shown by the
     * one caller, which passes false.
     */
    fun openScanner(meal: Meal, mode: ScannerMode, option: Boolean)
}
