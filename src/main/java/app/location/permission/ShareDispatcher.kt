package app.location.permission

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.format.SnackbarType
import app.format.ToastController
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
}
