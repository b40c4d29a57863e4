/*
 * Treats sync as done when scheduling the end-of-day score notification throws no exception.
 */
package app.fasting2

import app.sync3.NotificationSchedulerImpl

class SyncChecker (val dataSource: NotificationSchedulerImpl) {

    suspend fun isSynced(): Boolean {
        return try {
            dataSource.scheduleEndDayScoreNotification()
            true
        } catch (e: Exception) {
            false
        }
    }
}
