/*
 * Clears the cached messages and the notification for a conversation, then opens it through the
 * repository; errors while clearing are printed and swallowed so the open call still runs.
 */
package app.jalvazo

import android.app.NotificationManager
import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.services.FirebaseMessagingServ

class CloseConversationLambda(private val conversationId: Long, private val viewModel: MelbeTroViewModel) {
    suspend operator fun invoke() {
        try {
            val key = "conv_$conversationId"
            FirebaseMessagingServ.conversationMessages.remove(key)
            val notificationManager =
                viewModel.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            // The notification id is the Long truncated to Int, so 4294967297 becomes 1.
            notificationManager?.cancel(conversationId.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewModel.repository.openConversation(conversationId)
    }
}
