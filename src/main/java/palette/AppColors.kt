package palette

/**
 * The colours the custom serving sheet (app.compose.actions.UiLambda) draws with: the app's screen
 * colours of the current theme, as other sheets take them (app.permission.ScreenColors).
 */
typealias AppColors = app.permission.ScreenColors
