package app.calendar.pager2

import app.calorie.CalorieMacroPlanner
import app.calorie.CalorieMacroTrackingUiState

/**
 * The calorie cycling pager's page order: the planner's week, Monday first
 * ([CalorieMacroPlanner.weekDays]), so a plan's weekday maps to its page by indexOf
 * (ScrollToIndex, ScrollToIndexAfterDelay).
 */
val CalorieMacroPlanner.options: List<Int>
    get() = weekDays

/** The weekday whose plan the cycling editor shows (its pager's selected page): [CalorieMacroTrackingUiState.editorDayOfWeek]. */
val CalorieMacroTrackingUiState.selectedOption: Int
    get() = editorDayOfWeek
