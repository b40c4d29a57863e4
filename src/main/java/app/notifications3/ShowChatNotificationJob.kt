/*
 * Shows one chat notification. Title, body and chat id are read from shared references only when
 * execute runs, and the message comes from the chat source.
 */
package app.notifications3

import android.app.PendingIntent
import com.dalrivo.technologies.Draleto.refactor.core.services.FirebaseMessagingServ
import kotlin.jvm.internal.Ref
import vb.ChatSource

class ShowChatNotificationJob (
    private val service: FirebaseMessagingServ,
    private val serviceContext: FirebaseMessagingServ,
    private val title: Ref.ObjectRef<*>,
    private val body: Ref.ObjectRef<*>,
    private val pendingIntent: PendingIntent,
    private val chatId: Ref.ObjectRef<*>,
    private val chatSource: ChatSource
){
    suspend fun execute() {
        // Each element must be a String, or a ClassCastException is thrown. The chat id must parse
        // as an Int, so "42" gives 42 and anything else throws NumberFormatException. No image
        // bitmap is passed.
        service.showNotificationWithImage(
            context = serviceContext,
            title = title.element as String,
            body = body.element as String,
            pendingIntent = pendingIntent,
            valor = (chatId.element as String).toInt(),
            newMessage = chatSource.buildMessage(),
            imageBitmap = null
        )
    }
}
