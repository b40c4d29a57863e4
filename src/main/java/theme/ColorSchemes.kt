package theme

/**
 * The app's screen colours for a dark background under the name app/time/UiHelpers' calendar dialog
 * imports them by (its sibling app/coroutines/UiHelpers picks [app.permission.DarkColors] or
 * [app.permission.LightColors] by isSystemInDarkTheme the same way).
 */
typealias DarkColorScheme = app.permission.DarkColors

/** See [DarkColorScheme]: the colours for a light background. */
typealias LightColorScheme = app.permission.LightColors
