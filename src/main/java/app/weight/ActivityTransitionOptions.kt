package app.weight

import app.sync3.NotificationSchedulerImpl

/**
 * The weight reminder's store as NotificationsViewModel holds it: its saves go straight to
 * [scheduler] (updateWeightNotification stores the days and time and sets each weekday's alarm).
 */
class ActivityTransitionOptions(val scheduler: NotificationSchedulerImpl)
