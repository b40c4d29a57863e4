package app.ui.buttons

/**
 * What ExportScreens.ExportLoadingEffect runs once its sheet is hidden: a plain callback (its one
 * caller, accountui.AccountContentLambda, passes a () -> Unit action).
 */
typealias DismissHandler = () -> Unit
