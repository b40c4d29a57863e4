package com.facebook.appevents

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti
import java.util.Calendar

/**
 * Schedules a reminder with its own texts (the app's own helper, kept in this package by its
 * imports): a one-shot broadcast alarm to Noti under the notification id, which NotificationReceiverJob
 * shows with the intent's "notificationTitle" and "notificationText".
 */
object NotificationHelper {

    /**
     * Shows [title] and [text] as notification [notificationId] at [time]. The alarm replaces an
     * earlier one of the same id, and [i_2.s] cancels it. [extras] are added to the intent when
     * given; [textIndex] is the position of the chosen texts in their arrays and is not needed
     * once they are resolved.
     */
    @JvmStatic
    fun showNotification(
        context: Context,
        notificationId: Int,
        time: Calendar,
        title: String,
        text: String,
        extras: Bundle?,
        textIndex: Int
    ) {
        val intent = Intent(context, Noti::class.java)
            .putExtra("notificationId", notificationId)
            .putExtra("notificationTitle", title)
            .putExtra("notificationText", text)
        if (extras != null) intent.putExtras(extras)
        val pendingIntent = PendingIntent.getBroadcast(
            context, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.set(AlarmManager.RTC_WAKEUP, time.timeInMillis, pendingIntent)
    }
}
