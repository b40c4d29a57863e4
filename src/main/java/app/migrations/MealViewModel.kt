package app.migrations

/**
 * The meal screen's ContentRenderer takes this slot from ComposeViewFactory, which hands it the
 * app's [AppPreferences] (its sharedPreferences).
 */
typealias MealViewModel = AppPreferences
