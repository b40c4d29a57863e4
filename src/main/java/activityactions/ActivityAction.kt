package activityactions

/**
 * The share sheet's activity-bound image actions as PlanScreenContentLambda mode 1 builds them:
 * [app.calorie.macros.RecipeDetailActions] with its (activity, toast controller, context, first,
 * second, case) constructor, case 5 sharing the captured image through ShareHelper (view, label)
 * and case 6 launching the Instagram story share in the given scope (scope, view).
 */
typealias ActivityAction = app.calorie.macros.RecipeDetailActions
