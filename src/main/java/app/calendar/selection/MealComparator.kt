package app.calendar.selection

/** The meal plan list's meal ordering: kind 2 orders meals by their order in the day (MealOrderComparator). */
typealias MealComparator = app.progress.actions.MealOrderComparator
