package app.meal

/** The meal filters' meal type group's options (the filter type "FilterMeals"), under the name the filter sheet checks the selected filters by. */
typealias MealTypeFilter = MealTypes
