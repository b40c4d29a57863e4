package app.health.settings

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.barcode.callbacks.BarcodeFlow
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.NotificationItemPrefs
import flows.MappedFlow
import plans.PlanUpdateContinuation

class NotificationSettingsRepository(private val context: Context) {

    companion object {
        /**
         * Each caller gets its own key, e.g. caller "water" maps to "water_scheduled_time".
         */
        fun scheduledTimeKey(caller: String): Preferences.Key<String> = stringPreferencesKey("${caller}_scheduled_time")
    }

    /** Whether the nutrition score notification is on ("<name>_enabled", as NotificationItemPrefs names it). */
    val NUTRITION_SCORE_ENABLED_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("nutrition_score_enabled")

    /**
     * The scheduler reads the notification settings store through the mapped flow, with this
     * repository passed in.
     */
    val scheduler: BarcodeFlow = BarcodeFlow(
        5,
        MappedFlow(
            context.notificationSettingsDataStore.data,
            PlanUpdateContinuation(3, 1, null),
        ),
        this
    )

    /** Stores [prefs] as the nutrition score notification's settings, its time cleared when it has none. */
    suspend fun updateNotification(prefs: NotificationItemPrefs) {
        context.notificationSettingsDataStore.edit(NutritionScoreNotificationLambda(this, prefs))
    }
}
