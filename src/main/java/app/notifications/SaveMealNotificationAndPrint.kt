/*
 * Saves a MealNotificationModel via SaveMealNotification, which calls host.mealNotificationStore,
 * on the IO dispatcher, then prints the Boolean success data or the error message.
 */
package app.notifications

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.MealNotificationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveMealNotificationAndPrint(
    private val host: NotificationsViewModel,
    private val model: MealNotificationModel
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) { SaveMealNotification(host, model).invoke() }
        // A null error message prints as null, and non-Boolean success data makes the cast throw.
        when (result) {
            is Response.Success -> println((result.data as Boolean).toString())
            is Response.Error -> println(result.failure.message.toString())
        }
    }
}
