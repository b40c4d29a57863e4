package com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass

/**
 * One local notification's settings as the data store keeps them ("<name>_enabled" and
 * "<name>_scheduled_time"): whether it is on and its time, null when none was chosen.
 */
data class NotificationItemPrefs(
    val isEnabled: Boolean = true,
    val scheduledTime: String? = null
)
