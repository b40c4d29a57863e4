/*
 * Turns one onSelect consumer into many zero-argument callbacks, each sending a fixed value chosen
 * by kind. The values are lifestyle and exercise events, calorie-cycling step actions and events,
 * container types, the Ints -1 and 1, a settings string, or a chart event. Several kinds send the
 * same value, and any kind outside 0..28 sends ChartDetailsEvent, the same as 28.
 */
package app.ui.callbacks3

import app.calorie.CalorieBackEvent
import app.calorie.CalorieConfirmEvent
import app.calorie.CalorieCyclingEventType
import app.calorie.CalorieSaveEvent
import app.calorie.NextStepAction
import app.calorie.PreviousStepAction
import app.calorie.ResetStepsAction
import app.calorie.SkipStepAction
import app.calories.ui.ChartDetailsEvent
import app.exercise.menu.MenuDismissEvent
import app.functions.RetryEvent
import app.ui.exercises.ExerciseConfirmEvent
import app.ui.exercises.ExerciseDismissEvent
import app.ui.exercises.ExerciseInfoEvent
import app.meal.ContainerType

/** Invokes [onSelect] with a fixed value chosen by [kind]. */
class SelectionCallbacks(
    private val onSelect: (Any?) -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> onSelect(LifeStyle.HEALTH_CONNECT)
            1 -> onSelect(ExerciseInfoEvent)
            2 -> onSelect(ExerciseDismissEvent)
            3 -> onSelect(ExerciseConfirmEvent)
            4 -> onSelect(PreviousStepAction)
            5 -> onSelect(NextStepAction)
            6 -> onSelect(SkipStepAction)
            7 -> onSelect(ResetStepsAction)
            // The trailing comma after 8 is allowed in a when condition list; kind 8 is the only
            // kind that sends CLOSE.
            8, -> { onSelect(CalorieCyclingEventType.CLOSE) }
            9 -> onSelect(CalorieBackEvent)
            10 -> onSelect(CalorieSaveEvent)
            11, 12 -> onSelect("")
            13 -> onSelect(CalorieBackEvent)
            14 -> onSelect(CalorieConfirmEvent)
            15 -> onSelect(CalorieBackEvent)
            16 -> onSelect(CalorieConfirmEvent)
            17 -> onSelect(MenuDismissEvent)
            18 -> onSelect(RetryEvent)
            19 -> onSelect(RetryEvent)
            20 -> onSelect(ContainerType.GLASS)
            21 -> onSelect(ContainerType.BOTTLE)
            22 -> onSelect(ContainerType.CUSTOM)
            // Kinds 23 and 24 send plain Ints, so the consumer must handle numbers as well as
            // events through its Any? parameter.
            23 -> onSelect(-1)
            24 -> onSelect(1)
            25 -> onSelect("CALORIES_AND_MACROS_SETTINGS")
            26 -> onSelect("CALORIES_AND_MACROS_SETTINGS")
            27 -> onSelect("CALORIES_AND_MACROS_SETTINGS")
            28 -> onSelect(ChartDetailsEvent)
            else -> onSelect(ChartDetailsEvent)
        }
    }
}
