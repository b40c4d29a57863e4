package app.screen

import app.permission.ScreenColors

/**
 * The sheet colours that app.eltelix.ScreenLambda kinds 16 and 17 read from their first field:
 * the screen colours their builders pass (GoalScreensKt's `colors`, DietContentItem's
 * `themeColors`, both app.permission.ScreenColors).
 */
typealias SheetColors = ScreenColors

