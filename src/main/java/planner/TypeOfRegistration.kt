package planner

/**
 * Why the planner fills a day, as the shopping list generator names it: the planner request's
 * source, [app.usecase.PlannerRequestOptions] (the generator hands it to MealPlanBuilder.buildDailyMeals,
 * and ShoppingListExporter passes PlannerRequestOptions.EXPORT_PLAN to the generator).
 */
typealias TypeOfRegistration = app.usecase.PlannerRequestOptions
