package app.notifications

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.BodyMeasuresNotificationPreferences

/**
 * Method Object that hands the body measures notification preferences to the host's store.
 */
class SaveBodyMeasuresPreferences(
    private val host: NotificationsViewModel,
    private val preferences: BodyMeasuresNotificationPreferences
) {
    /**
     * No try/catch here, so any exception from the store propagates to the caller instead of
     * becoming Response.Error.
     */
    suspend operator fun invoke(): Response<*> {
        return host.bodyMeasuresNotificationStore.updateBodyMeasuresPreferences(preferences)
    }
}
