package app.notices

import app.format.ToastState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The notice (toast) of a screen that keeps its own, as the exercise panel does
 * (renderUserPanel: remembered there and handed to its view model's event collection): [notice]
 * is the toast on screen, hidden until one is posted, as ToastController's state.
 */
class NoticeController {
    val notice = MutableStateFlow(ToastState())
}
