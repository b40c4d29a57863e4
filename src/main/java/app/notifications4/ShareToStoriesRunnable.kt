/*
 * Captures viewToShare into a saved screenshot, restores the views that ShareToStoriesAction hid,
 * and, if a uri came back, hands it to a share target picked by shareKind. Kinds 0 and 4 go to the
 * TikTok helper, 1 to the generic image share, 5 to the Facebook helper and any other value to the
 * Instagram helper, while 2 and 3 build the Instagram and Facebook story intents inline. Each
 * inline intent is started through the fragment first and then retried through its context; only
 * when both attempts throw does the user see a toast.
 */
package app.notifications4

import app.uihelpers.shareToTikTokStories
import app.uihelpers.shareImageGeneric
import app.uihelpers.shareToFacebookStories
import app.uihelpers.shareToInstagramStories
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShareMenuFunctionalities

class ShareToStoriesRunnable(private val shareKind: Int, private val fragment: Fragment, private val functionalities: ShareMenuFunctionalities) : Runnable {

    override fun run() {
        val func = functionalities
        val fragmentRef = fragment
        when (shareKind) {
            0 -> {
                val uri = saveScreenshotToGallery(fragmentRef, func.viewToShare, func.showDefaultLogoDraleto)
                // Visibility is restored right after capture and before sharing, so the views
                // return even when the uri is null; every branch keeps this order.
                func.setVisibleViewsAfterTakeScreenshot.invoke()
                uri?.let {
                    // Kinds 0 and 4 both call this TikTok helper, passing the target package name
                    // and activity path from the functionalities object.
                    shareToTikTokStories(fragmentRef, it, func.shareToTiktok, func.packageName, func.activityPath)
                }
            }

            1 -> {
                val uri = saveScreenshotToGallery(fragmentRef, func.viewToShare, func.showDefaultLogoDraleto)
                func.setVisibleViewsAfterTakeScreenshot.invoke()
                uri?.let { shareImageGeneric(fragmentRef, it, func.shareLikeImage) }
            }

            2 -> {
                val uri = saveScreenshotToGallery(fragmentRef, func.viewToShare, func.showDefaultLogoDraleto)
                func.setVisibleViewsAfterTakeScreenshot.invoke()
                uri?.let {
                    // This callback runs only after a start attempt returns without throwing.
                    val codeToExecute = func.shareToInstagram
                    val intent = Intent("com.instagram.share.ADD_TO_STORY")
                    // The source_application value is read from a string resource by its numeric
                    // id.
                    val sourceApplication = fragmentRef.getString(2132084260)
                    intent.putExtra("source_application", sourceApplication)
                    intent.type = "image/png"
                    intent.putExtra("interactive_asset_uri", it)
                    intent.putExtra("top_background_color", "#202020")
                    intent.putExtra("bottom_background_color", "#404040")
                    // The background colours are cleared again before sharing
                    intent.removeExtra("top_background_color")
                    intent.removeExtra("bottom_background_color")
                    // The first attempt goes through the fragment; requireActivity throws
                    // IllegalStateException when the fragment is not attached, which sends control
                    // to the context-based retry.
                    try {
                        val context: Context = fragmentRef.requireActivity()
                        // grantUriPermission gives the receiving package read access to the
                        // screenshot content uri, which that app does not own.
                        context.grantUriPermission("com.instagram.android", it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        fragmentRef.startActivity(intent)
                        codeToExecute.invoke()
                    } catch (exception: Exception) {
                        try {
                            // The retry uses the same intent and grant through requireContext and
                            // Context.startActivity; if it fails too, the user sees a toast and
                            // the failure is logged.
                            val context: Context = fragmentRef.requireContext()
                            context.grantUriPermission("com.instagram.android", it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            context.startActivity(intent)
                            codeToExecute.invoke()
                        } catch (fallbackException: Exception) {
                            showToast(fragmentRef, "Ocurrió un error")
                            Log.e("shareToInstagramStories", "fail", fallbackException)
                        }
                    }
                }
            }

            3 -> {
                val uri = saveScreenshotToGallery(fragmentRef, func.viewToShare, func.showDefaultLogoDraleto)
                func.setVisibleViewsAfterTakeScreenshot.invoke()
                uri?.let {
                    val codeToExecute = func.shareToFacebook
                    val intent = Intent("com.facebook.stories.ADD_TO_STORY")
                    // The same string resource id that kind 2 reads as source_application is sent
                    // here as the application id extra.
                    val applicationId = fragmentRef.getString(2132084260)
                    intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", applicationId)
                    intent.type = "image/png"
                    intent.putExtra("interactive_asset_uri", it)
                    // Unlike kind 2, this intent keeps the background colour extras.
                    intent.putExtra("top_background_color", "#202020")
                    intent.putExtra("bottom_background_color", "#404040")
                    try {
                        val context: Context = fragmentRef.requireActivity()
                        context.grantUriPermission("com.facebook.katana", it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        fragmentRef.startActivity(intent)
                        codeToExecute.invoke()
                    } catch (exception: Exception) {
                        try {
                            val context: Context = fragmentRef.requireContext()
                            context.grantUriPermission("com.facebook.katana", it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            context.startActivity(intent)
                            codeToExecute.invoke()
                        } catch (fallbackException: Exception) {
                            // Here the toast text comes from a string resource rather than a
                            // literal.
                            val errorMsg = fragmentRef.getString(2132084044)
                            showToast(fragmentRef, errorMsg)
                            Log.e("shareToInstagramStories", "fail", fallbackException)
                        }
                    }
                }
            }

            4 -> {
                val uri = saveScreenshotToGallery(fragmentRef, func.viewToShare, func.showDefaultLogoDraleto)
                func.setVisibleViewsAfterTakeScreenshot.invoke()
                uri?.let {
                    shareToTikTokStories(fragmentRef, it, func.shareToTiktok, func.packageName, func.activityPath)
                }
            }

            5 -> {
                val uri = saveScreenshotToGallery(fragmentRef, func.viewToShare, func.showDefaultLogoDraleto)
                func.setVisibleViewsAfterTakeScreenshot.invoke()
                // Kind 5, which ShareToStoriesAction posts for its kind 6, uses the Facebook
                // helper instead of the inline intent.
                uri?.let { shareToFacebookStories(fragmentRef, it, func.shareToFacebook) }
            }

            else -> {
                // This branch is reached for kind 6, which ShareToStoriesAction posts for its kind
                // 4, and for any other unmatched value.
                val uri = saveScreenshotToGallery(fragmentRef, func.viewToShare, func.showDefaultLogoDraleto)
                func.setVisibleViewsAfterTakeScreenshot.invoke()
                uri?.let { shareToInstagramStories(fragmentRef, it, func.shareToInstagram) }
            }
        }
    }
}
