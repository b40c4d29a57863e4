package app.meal.ui

import app.calorie.UpdateDayCarbsAction
import app.calorie.UpdateDayFatsAction
import app.calorie.UpdateDayProteinsAction

/**
 * A macro slider of the cycling week editor's day page (PagerContent kind 0) as the (Int) -> Unit that
 * MacroSummaryCard takes: the value goes to [onAction], the editor's action sink, as the day update
 * that CalorieMacroViewModel and PlanUpdater apply. Kind 22 is the proteins slider, 23 the carbs one,
 * any other kind (24) the fats one, in MacroSummaryCard's parameter order.
 */
class LambdaAdapter(val onAction: (Any?) -> Unit, val kind: Int) : (Int) -> Unit {
    override fun invoke(value: Int) {
        onAction(
            when (kind) {
                22 -> UpdateDayProteinsAction(value)
                23 -> UpdateDayCarbsAction(value)
                else -> UpdateDayFatsAction(value)
            }
        )
    }
}
