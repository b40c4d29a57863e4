package toast

import app.format.ToastState

/** The social feed's toast: the [ToastState] that [app.ui.toast.ToastHost] shows. */
typealias ToastMessage = ToastState
