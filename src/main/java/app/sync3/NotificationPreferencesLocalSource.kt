package app.sync3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.NotificationPreferencesModel

/**
 * The user's notification preferences as [NotificationSchedulerImpl] stores them (the session
 * store's user), read and written in their model form ([NotificationPreferencesModel]).
 */
class NotificationPreferencesLocalSource(private val scheduler: NotificationSchedulerImpl) {

    /** The stored preferences; null while no user (or none of their preferences) is stored. */
    fun load(): NotificationPreferencesModel? =
        scheduler.sessionStore.loadUser()?.preferences?.notificationPreferences?.toModel()

    /** Stores [model] as the user's notification preferences; false when no user is stored. */
    fun save(model: NotificationPreferencesModel): Response<Boolean> =
        scheduler.saveNotificationPreferences(model.toNotificationPreferences())
}
