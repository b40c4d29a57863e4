package com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass

/** The local notifications' settings by notification name (e.g. "nutrition_score"). */
data class NotificationsPrefs(
    val notifications: Map<String, NotificationItemPrefs> = emptyMap()
) {
    /** The settings of [name]; a notification never set is on, at no chosen time. */
    fun getNotification(name: String): NotificationItemPrefs =
        notifications[name] ?: NotificationItemPrefs()
}
