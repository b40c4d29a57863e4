package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The system's notification settings for the app. */
class NotificationManagerWrapper(private val context: Context) {

    /** Whether the user lets the app post notifications at all. */
    fun areEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** The app's notification manager, as the water reminders' switch asks it (CompoundButtonListener). */
    val manager: NotificationManagerCompat
        get() = NotificationManagerCompat.from(context)
}
