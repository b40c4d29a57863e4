package app.steps

import app.calorie.CalorieMacroTrackingStep

/** The order of the calorie cycling wizard's steps, which decides the direction of the step transition. */
object StepOrder {

    /**
     * Position of [step] in the wizard (CalorieMacroTrackingStep's order): HIDDEN 0, INTRO 1, SELECT_DAYS 2,
     * SELECT_EXTRA_CALORIES and SELECT_CARBS 3 (the two alternatives of one step), EDITOR 4.
     */
    fun positionOf(step: CalorieMacroTrackingStep): Int = when (step) {
        CalorieMacroTrackingStep.HIDDEN -> 0
        CalorieMacroTrackingStep.INTRO -> 1
        CalorieMacroTrackingStep.SELECT_DAYS -> 2
        CalorieMacroTrackingStep.SELECT_EXTRA_CALORIES, CalorieMacroTrackingStep.SELECT_CARBS -> 3
        CalorieMacroTrackingStep.EDITOR -> 4
    }
}
