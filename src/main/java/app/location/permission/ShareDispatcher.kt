package app.location.permission

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.format.SnackbarType
import app.format.ToastController
import app.feed2.FeedPostListItem
import app.feed3.ShareOption
import app.notifications4.copyToClipboard

class ShareDispatcher(
    val context: Context,
    val notifier: ToastController
) {

    /**
     * Copies the share text to the clipboard rather than opening a share sheet, then confirms with
     * a positive toast.
     */
    fun shareTarget(target: ShareTarget) {
        val message = context.buildShareMessage(target)

        copyToClipboard(context, message, context)

        val successMessage = context.getString(2132083584)
        notifier.show(successMessage, SnackbarType.POSITIVE)
    }

    fun launchShareChooser(
        target: ShareTarget,
        showErrorToast: () -> Unit
    ) {
        val shareMessage = context.buildShareMessage(target)

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareMessage)
        }

        // Only ActivityNotFoundException goes to the caller's error callback; any other exception
        // propagates.
        try {
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(2132087532)
                )
            )
        } catch (e: ActivityNotFoundException) {
            showErrorToast()
        }
    }

    fun shareToWhatsapp(target: ShareTarget) = shareToApp(target, "com.whatsapp")

    // Instagram offers its story and direct-message targets from the text it is handed.
    fun shareToInstagramStory(target: ShareTarget) = shareToApp(target, "com.instagram.android")

    fun shareToInstagramMessage(target: ShareTarget) = shareToApp(target, "com.instagram.android")

    fun shareToIMessage(target: ShareTarget) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
            .putExtra("sms_body", context.buildShareMessage(target))
        startOrChoose(intent, target)
    }

    fun shareMore(target: ShareTarget) = launchShareChooser(target) {}

    /** Hands the share text to one app; without that app the system share sheet opens instead. */
    private fun shareToApp(target: ShareTarget, packageName: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            setPackage(packageName)
            putExtra(Intent.EXTRA_TEXT, context.buildShareMessage(target))
        }
        startOrChoose(intent, target)
    }

    private fun startOrChoose(intent: Intent, target: ShareTarget) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            launchShareChooser(target) {}
        }
    }

    /** The share target of a feed post: the post and the group it is posted under ([ShareSheetIds]). */
    private fun FeedPostListItem.shareSheetIds(): ShareSheetIds = ShareSheetIds(id, group.id)

    /**
     * Shares [post] the way [option] names (the feed's share sheet, app.feed3.FeedShareScreen): copy
     * link and more as [shareTarget] and [shareMore], WhatsApp and Instagram as their shares above,
     * Facebook, Messenger and Telegram to their apps. Guess: the text is this dispatcher's share
     * message for the post, as every other share of a post; [title] is not part of it.
     */
    fun share(option: ShareOption, title: String, post: FeedPostListItem) {
        val target = post.shareSheetIds()
        when (option) {
            ShareOption.CopyLink -> shareTarget(target)
            ShareOption.More -> shareMore(target)
            ShareOption.WhatsApp -> shareToWhatsapp(target)
            ShareOption.Instagram -> shareToInstagramMessage(target)
            ShareOption.Facebook -> shareToApp(target, "com.facebook.katana")
            ShareOption.Messenger -> shareToApp(target, "com.facebook.orca")
            ShareOption.Telegram -> shareToApp(target, "org.telegram.messenger")
        }
    }

    /** Copies [post]'s share text to the clipboard and confirms it, as [shareTarget]. */
    fun copyLink(post: FeedPostListItem) = shareTarget(post.shareSheetIds())
}
