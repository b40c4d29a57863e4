package app.notifstatus

/** Whether the app's notifications are on, as the coach's "enable notifications" action last set it. */
object NotificationsStatus {
    @Volatile
    var enabled: Boolean = true
}
