package app.notifications3

import android.app.PendingIntent
import android.content.Context
import chat.ChatSource
import com.dalrivo.technologies.Draleto.refactor.core.services.FirebaseMessagingServ
import kotlin.jvm.internal.Ref

/**
 * Guess: the progress push that PremiumNotifyCheck shows to a non-premium user, posted like the chat push
 * (ShowChatNotificationJob): the refs hold the title, the body and the push's type id as Strings, and [source]
 * does not change the post.
 */
fun FirebaseMessagingServ.showProgressNotification(
    context: Context,
    titleRef: Ref.ObjectRef<*>,
    bodyRef: Ref.ObjectRef<*>,
    pendingIntent: PendingIntent?,
    dataRef: Ref.ObjectRef<*>,
    source: ChatSource
) {
    showNotification(context, titleRef.element as String?, bodyRef.element as String?, pendingIntent, (dataRef.element as String).toInt(), null, null)
}
