package snackbar

/**
 * The ranking screen's message bar state (SnackbarState(scope), its state flow shown by AppSnackbar):
 * [app.format.ToastController], which the compiled screen's CollectFlowJob shows the ranking's
 * messages in.
 */
typealias SnackbarState = app.format.ToastController
