package settings

/**
 * Where the plan settings sheet was opened from (ScreenLambda reads PLAN_TAB): the app's
 * [app.meal.NavigationTab]. Guess: PLAN_TAB is the only value callers name, and NavigationTab is the
 * one class of the tree that declares it.
 */
typealias SettingsSource = app.meal.NavigationTab
