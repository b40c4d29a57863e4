package app.feed3

import android.content.Context
import app.feed2.FeedPostListItem
import app.format.SnackbarType
import app.format.ToastController
import com.dalrivo.technologies.Draleto.R

/** The post's key as the share sheet keys its selected profile by. Guess: its server id as text. */
val FeedPostListItem.uuid: String get() = id.toString()

/** Confirms a share that reached its chats (the feed's share sheet). */
fun ToastController.showShareSuccess(context: Context) =
    show(context.getString(R.string.feed_share_sent), SnackbarType.POSITIVE)
