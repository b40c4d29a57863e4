package app.notifications3

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalrivo.technologies.Draleto.refactor.core.services.FirebaseMessagingServ

/**
 * The Glide target of a push that carries an image (FirebaseMessagingServ.showNotificationWithImage):
 * once the image is loaded the notification is shown with it, without analytics arguments.
 */
class NotificationImageTarget(
    private val service: FirebaseMessagingServ,
    private val context: Context,
    private val title: String,
    private val body: String,
    private val pendingIntent: PendingIntent?,
    private val valor: Int,
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        service.showNotification(context, title, body, pendingIntent, valor, resource, null)
    }

    /** Guess: a push whose image cannot be loaded is still shown, without the image. */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        service.showNotification(context, title, body, pendingIntent, valor, null, null)
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
