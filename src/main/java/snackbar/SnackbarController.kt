package snackbar

/**
 * The recipe editor's snackbar controller (`SnackbarController(scope)`, its `state` collected and
 * shown by AppSnackbar): the app's toast controller, which has that constructor and state.
 */
typealias SnackbarController = app.format.ToastController
