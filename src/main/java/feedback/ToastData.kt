package feedback

import app.format.ToastState

/**
 * The toast a comments sheet is given (the group detail screen passes a fresh, hidden one to its
 * CommentsSheet, in the slot where app.comments.ui.CommentsScreen takes its toastState): [ToastState].
 */
typealias ToastData = ToastState
