/*
 * Runs the notification-preference save on Dispatchers.IO and prints either the success value or
 * the failure message. Nothing is returned to the caller.
 */
package app.fasting

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.notifications.FastNotificationPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveFastNotificationResultLogger(private val viewModel: FastingViewModel, private val preferences: FastNotificationPreferences) {
    suspend fun log() {
        // withContext suspends until save() finishes, so the printed line always shows that save's
        // result.
        val result = withContext(Dispatchers.IO) { SaveFastNotificationPrefs(viewModel, preferences).save() }
        when (result) {
            is Response.Success -> println("${result.data}")
            is Response.Error -> println("${result.failure.message}")
        }
    }
}
