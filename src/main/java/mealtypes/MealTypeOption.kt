package mealtypes

/** The meal types of a day, each with the id the diet stores and the meal's stored name ([app.meal.TextChangedEvent]). */
typealias MealTypeOption = app.meal.TextChangedEvent
