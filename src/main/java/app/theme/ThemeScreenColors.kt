package app.theme

/**
 * The app's screen colours under the names the weight check-in sheet imports them by (the same
 * names UiHelpers gives [app.permission.DarkColors] and [app.permission.LightColors]).
 */
typealias DarkThemeColors = app.permission.DarkColors

/** See [DarkThemeColors]. */
typealias LightThemeColors = app.permission.LightColors
