package listeners

/**
 * The third value of ComposeScreenLambda's meal item card form (app.ui.lambdas2), which it hands to
 * MealItemCard (app.meal.ui.MealComposables) as its colorScheme: the screen colours,
 * [app.permission.ScreenColors].
 */
typealias MealItemListener = app.permission.ScreenColors
