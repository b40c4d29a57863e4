package app.ui.actions

/**
 * The empty dismissal callback that dialogs take by number (DialogActionLambda's delete-account and
 * offline dialogs): the app's [app.paywall3.DialogDismissCallback].
 */
typealias DismissCallback = app.paywall3.DialogDismissCallback
