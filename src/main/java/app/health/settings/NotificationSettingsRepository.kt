package app.health.settings

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.barcode.callbacks.BarcodeFlow
import flows.MappedFlow
import plans.PlanUpdateContinuation

class NotificationSettingsRepository(private val context: Context) {

    companion object {
        /**
         * Each caller gets its own key, e.g. caller "water" maps to "water_scheduled_time".
         */
        fun scheduledTimeKey(caller: String): Preferences.Key<String> = stringPreferencesKey("${caller}_scheduled_time")
    }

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
}
