package app.water

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the system lets the app post notifications (the user's app notification setting), as
 * the water sheet's notification check ([notificationCheckAction]) reads it.
 */
internal fun areNotificationsEnabled(context: Context): Boolean =
    NotificationManagerCompat.from(context).areNotificationsEnabled()
