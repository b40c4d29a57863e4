/*
 * Shows a meal reminder timed 30 minutes from now. It picks a random title and the message at the
 * same index from two string-array resources, and that index is also passed to the helper. Any
 * exception is printed and ignored.
 */
package app.mealplan

import com.facebook.appevents.NotificationHelper
import com.dalrivo.technologies.Draleto.R
import java.util.Calendar
import java.util.Random

suspend fun mealReminderNotifier(viewModel: CalendarViewModel) {
    val context = viewModel.mealUseCase.model.context
    try {
        val notificationTime = Calendar.getInstance()
        notificationTime.add(Calendar.MINUTE, 30)


        val titles = context.resources.getStringArray(R.array.meal_notification_titles)
        val messages = context.resources.getStringArray(R.array.meal_notification_messages)
        val index = Random().nextInt(titles.size)
        val title = titles[index]
        val message = messages[index]


        NotificationHelper.showNotification(context,41,notificationTime,title,message,null,index)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
