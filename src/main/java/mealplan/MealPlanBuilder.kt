package mealplan

/** The meal plan builder the multiple-days sheet saves repetitive items through (AddMultipleDaysAction). */
typealias MealPlanBuilder = app.usecase.MealPlanBuilder
