/*
 * Finishes a share once it is invoked with the text for a prepared ShareDataParam, and mode picks
 * the route. Mode 0 opens a system chooser with the image and text, mode 1 hands both to the
 * fragment's shareToWhatsApp, and any other value goes through ShareHelper.shareImage. A null text
 * becomes an empty string. Mode 0 and the default route then clear premium loading and set their
 * share option back to null, and mode 1 does neither here.
 */
package app.taldaria

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.FrameLayout
import app.model.meal.ShareDataParam
import app.notifications4.showMessageBanner
import app.share.ShareHelper
import com.dalrivo.technologies.Draleto.R

class ShareResultHandler(private val fragment: ShareDialogFragment, private val shareData: ShareDataParam, private val mode: Int) : Function1<String?, Unit> {
    override fun invoke(result: String?) {
        when (mode) {
            0 -> {
                // Share the image and text through the system chooser
                val binding = fragment.binding
                val rootView = binding.root as FrameLayout
                // A null uri throws NullPointerException here, before the chooser is built or the
                // loading state is reset.
                val mediaUri = shareData.uri!!
                val fullText = result ?: ""
                val chooserTitle = fragment.getString(R.string.share_via)
                val context = fragment.requireContext()
                val shareIntent = Intent("android.intent.action.SEND").apply {
                    setType("image/png")
                    putExtra("android.intent.extra.STREAM", mediaUri)
                    putExtra("android.intent.extra.TEXT", fullText)
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so the chosen app can read
                    // the stream uri.
                    addFlags(1)
                }
                val intent = Intent.createChooser(shareIntent, chooserTitle)
                try {
                    fragment.startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    // Both catches show the same failure banner, so the loading reset below runs
                    // whether or not the chooser opened.
                    fragment.showMessageBanner(rootView, context.getString(R.string.share_failed), R.drawable.ic_ellipse_error)
                } catch (ex: Exception) {
                    fragment.showMessageBanner(rootView, context.getString(R.string.share_failed), R.drawable.ic_ellipse_error)
                }
                fragment.getShareViewModel().setPremiumLoading(false)
                val shareViewModel = fragment.getShareViewModel()
                shareViewModel.setFirstShareOption(null)
                return
            }
            1 -> {
                // shareToWhatsApp
                fragment.shareToWhatsApp(shareData, result ?: "")
                return
            }
            else -> {
                // Share the image and text through ShareHelper
                val context = fragment.requireContext()
                val shareText = result ?: ""
                val uri = shareData.uri!!
                ShareHelper.shareImage(context, uri, shareText)
                fragment.getShareViewModel().setPremiumLoading(false)
                fragment.getShareViewModel().setSecondShareOption(null)
                return
            }
        }
    }
}
