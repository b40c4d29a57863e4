package app.compose.actions

import androidx.compose.runtime.MutableState

/**
 * The meal-plan calendar's helpers that its press handlers (SingleDayPressHandler,
 * SingleDayPressStarter) call by this name.
 */
object MealPlanComposables {
    /** Writes [value] into [state] (app.lambdas.setStateValue). */
    fun <T> setStateValue(state: MutableState<T>, value: T) = app.lambdas.setStateValue(state, value)
}
