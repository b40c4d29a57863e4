package app.notifications

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.MealNotificationModel

/**
 * Method Object that hands the meal notification model to the host's store.
 */
class SaveMealNotification(
    private val host: NotificationsViewModel,
    private val model: MealNotificationModel
) {
    /**
     * Any exception from the store propagates, because nothing here converts it to Response.Error.
     */
    suspend operator fun invoke(): Response<*> {
        return host.mealNotificationStore.saveMealNotification(model)
    }
}
