package app.mealplan

/**
 * The calendar week page under the name its collectors use: MealPlannerFragment starts
 * CalendarFlowSubscription and hands itself to CalendarUpdateCollector (through
 * RecordFlowCollector), which read its planViewModel, adapter and weekIndexLazy.
 */
typealias CalendarFragment = MealPlannerFragment
