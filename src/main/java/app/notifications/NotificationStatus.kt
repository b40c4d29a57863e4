package app.notifications

/**
 * The load of the app's showing notifications (NotificationsViewModel.getNotifications), as the
 * notification screen observes it through NotificationsViewModel.getNotificationStatus.
 */
sealed class NotificationStatus {
    /** Nothing was loaded yet. */
    object Idle : NotificationStatus()

    /** The load is running. */
    object Loading : NotificationStatus()

    /** The ids of the app's notifications that were showing. */
    data class Success(val notificationIds: List<Int>) : NotificationStatus()

    /** The load failed with [failure]. */
    data class Error(val failure: Throwable) : NotificationStatus()

    /** Calls the handler that matches this status. */
    fun handleResponse(
        onIdle: () -> Unit,
        onLoading: () -> Unit,
        onSuccess: (List<Int>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        when (this) {
            Idle -> onIdle()
            Loading -> onLoading()
            is Success -> onSuccess(notificationIds)
            is Error -> onError(failure)
        }
    }
}
