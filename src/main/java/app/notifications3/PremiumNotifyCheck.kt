/*
 * Shows the progress notification only to a loaded, non-premium user, built from the given
 * references and pending intent on the main thread.
 */
package app.notifications3

import android.app.PendingIntent
import chat.ChatSource
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.services.FirebaseMessagingServ
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun PremiumNotifyCheck(
        service: FirebaseMessagingServ,
        context: FirebaseMessagingServ,
        titleRef: Ref.ObjectRef<*>,
        bodyRef: Ref.ObjectRef<*>,
        pendingIntent: PendingIntent?,
        dataRef: Ref.ObjectRef<*>,
        source: ChatSource
    ) {
        // A failed or non-success response, or a success with null data, leaves user null, so no
        // notification is shown.
        val user = (service.fetchUser.invoke() as? Response.Success<*>)?.data as User?
        // Only non-premium users get this notification
        if (user != null && !user.isPremium) {
            // The display call runs on the main dispatcher, and this coroutine suspends until it
            // returns.
            withContext(Dispatchers.Main) {
                service.showProgressNotification(
                    context,
                    titleRef,
                    bodyRef,
                    pendingIntent,
                    dataRef,
                    source
                )
            }
        }
    }
