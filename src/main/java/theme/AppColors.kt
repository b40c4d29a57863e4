package theme

/**
 * The colours the custom serving rows (app.calendar.selection.AnimatedServingContent) draw with: the
 * app's screen colours of the current theme, as palette.AppColors gives them to the custom serving sheet.
 */
typealias AppColors = app.permission.ScreenColors
