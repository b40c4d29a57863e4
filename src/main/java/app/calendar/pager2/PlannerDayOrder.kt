package app.calendar.pager2

import app.calorie.CalorieMacroPlanner

/**
 * The calorie cycling pager's page order: the planner's week, Monday first
 * ([CalorieMacroPlanner.weekDays]), so a plan's weekday maps to its page by indexOf
 * (ScrollToIndex, ScrollToIndexAfterDelay).
 */
val CalorieMacroPlanner.options: List<Int>
    get() = weekDays
