package app.sync3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.NotificationPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.UserWithRelations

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

    /** [load] under the name the body measures notification use case reads it by. */
    val notificationPreferencesModel: NotificationPreferencesModel?
        get() = load()

    /** [save] under the name the body measures notification use case calls it by. */
    fun saveNotificationPreferences(model: NotificationPreferencesModel): Response<Boolean> = save(model)

    /** The stored user with its relations (the session store's); throws when no user is stored. */
    fun getUserModel(): UserWithRelations = scheduler.sessionStore.loadUserWithRelations()
}
