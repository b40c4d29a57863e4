package app.mealplan

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sets the state to [value], as DayFlowCollector sets and clears CalendarViewModel's day events with it.
 * Guess: a plain assignment of the flow's value.
 */
fun <T> MutableStateFlow<T>.back(value: T) {
    this.value = value
}
