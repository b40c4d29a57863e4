/*
 * Wraps SaveBodyMeasuresPreferences, which forwards to host.bodyMeasuresNotificationStore, in a
 * switch to the IO dispatcher and reports the store's Response on standard output.
 */
package app.notifications

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.BodyMeasuresNotificationPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Method Object that saves body measures notification preferences on the IO dispatcher and prints the result. */
class SaveBodyMeasuresAndPrint(
    private val host: NotificationsViewModel,
    private val preferences: BodyMeasuresNotificationPreferences
) {
    suspend operator fun invoke() {
        // SaveBodyMeasuresPreferences has no try/catch, so an exception from the store escapes
        // invoke instead of becoming Response.Error.
        val result = withContext(Dispatchers.IO) { SaveBodyMeasuresPreferences(host, preferences).invoke() }
        when (result) {
            is Response.Success -> println((result.data as Boolean).toString())
            is Response.Error -> println(result.failure.message.toString())
        }
    }
}
