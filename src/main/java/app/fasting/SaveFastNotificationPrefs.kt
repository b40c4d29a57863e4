/*
 * Copies three notification toggles from the given preferences into the locally stored
 * notification model, saves the model, then reschedules fasting notifications through the
 * repository reached via the view model's syncChecker. The method returns Success(true) whenever
 * nothing throws, and wraps any thrown Exception in Response.Error.
 */
package app.fasting

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.notifications.FastNotificationPreferences

internal class SaveFastNotificationPrefs(private val viewModel: FastingViewModel, private val preferences: FastNotificationPreferences) {
    suspend fun save(): Response<Boolean> {
        val notificationRepository = viewModel.syncChecker.dataSource
        val notificationDataSource = notificationRepository.localDataSource
        return try {
            // If load() returns null, nothing is saved or rescheduled, but the method still
            // returns Success(true).
            notificationDataSource.load()?.let { model ->
                val fastPreferences = model.fastNotificationPreferences
                fastPreferences.isStartTimeNotificationEnabled = preferences.isStartTimeNotificationEnabled
                fastPreferences.isEndTimeNotificationEnabled = preferences.isEndTimeNotificationEnabled
                fastPreferences.isLiveActivityNotificationEnabled = preferences.isLiveActivityNotificationEnabled
                println("isLiveActivityNotificationEnabled $fastPreferences")
                // Assigns the updated preferences back to the model before it is saved.
                model.fastNotificationPreferences = fastPreferences
                notificationDataSource.save(model)
                // Rescheduling starts only after save(model) has returned.
                notificationRepository.scheduleFastingNotifications()
            }
            Response.Success(true)
        } catch (e: Exception) {
            // Only Exception subclasses are caught; other Throwables propagate to the caller.
            Response.Error(e)
        }
    }
}
