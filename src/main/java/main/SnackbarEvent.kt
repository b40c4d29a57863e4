package main

/** A message and its snackbar style that the main screen shows (MultiCollector mode 3 posts one): [app.social.routes.ShowToast]. */
typealias SnackbarEvent = app.social.routes.ShowToast
