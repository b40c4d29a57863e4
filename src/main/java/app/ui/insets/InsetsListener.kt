package app.ui.insets

/**
 * The insets listener PlanSheetFragment puts on its compose view (`InsetsListener(16)`), by the one
 * listener in the tree that takes only a kind. Guess: the sheet's content, like the recipes tab's
 * root, takes no padding from the window's insets and passes them on to Compose.
 */
typealias InsetsListener = insets.ZeroInsetsListener
