/*
 * A zero-argument click callback that forwards a NotificationsEvent to the notifications view
 * model when it is invoked.
 */
package app.progress.widget

import app.model.marker.NotificationsEvent
import app.model.marker.PostCommentsViewModel

class NotificationsClickAction(
    val notificationsViewModel: PostCommentsViewModel,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        // Kind 0 and every other kind send the same event.
        when (kind) {
            0 -> notificationsViewModel.onAction(NotificationsEvent)
            else -> notificationsViewModel.onAction(NotificationsEvent)
        }
    }
}
