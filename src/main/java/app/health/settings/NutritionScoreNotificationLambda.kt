/*
 * Writes one notification item's enabled flag and scheduled time into a Preferences edit, serving
 * as the transform passed to a DataStore edit.
 */
package app.health.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.NotificationItemPrefs

/**
 * Lambda function to copy settings to target keys.
 */
internal class NutritionScoreNotificationLambda(
    private val scheduler: NotificationSettingsRepository,
    private val prefs: NotificationItemPrefs,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // The parameter shadows the field named prefs, so this.prefs refers to the stored
        // NotificationItemPrefs.
        prefs[scheduler.NUTRITION_SCORE_ENABLED_KEY] = this.prefs.isEnabled
        val scheduledTime = this.prefs.scheduledTime
        // A null, empty or whitespace-only time removes the stored key, so readers see no time
        // rather than a blank string.
        if (!scheduledTime.isNullOrBlank()) {
            prefs[NotificationSettingsRepository.scheduledTimeKey("nutrition_score")] =
                this.prefs.scheduledTime
        } else {
            prefs.remove(NotificationSettingsRepository.scheduledTimeKey("nutrition_score"))
        }
    }
}
