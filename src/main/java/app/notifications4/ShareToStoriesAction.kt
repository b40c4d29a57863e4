/*
 * Begins sharing a screenshot of a view to a target picked by shareKind, using the callbacks and
 * data held in ShareMenuFunctionalities. For kinds 0 to 6, it hides views and posts a
 * ShareToStoriesRunnable on the main looper 100 ms later; that runnable captures the view,
 * restores the hidden views and shares. Other kinds do all three steps at once. Every branch
 * handles an exception by restoring visibility, logging and showing a localized error toast.
 */
package app.notifications4

import app.uihelpers.shareImageGeneric
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShareMenuFunctionalities

/**
 * shareKind is read on each invoke; values 0 to 6 go through the delayed runnable, and anything
 * else is handled in place.
 */
class ShareToStoriesAction(private val shareKind: Int, private val fragment: Fragment, private val shareMenuFunctionalities: ShareMenuFunctionalities) : () -> Unit {

     override fun invoke() {
        // Action kind to runnable kind: 0 to 2 and 2 to 3 build the Instagram and Facebook intents
        // inline, 1 to 0 and 5 to 4 use the TikTok helper, 3 to 1 shares a plain image, and 4 to 6
        // and 6 to 5 use the Instagram and Facebook helpers.
        when (shareKind) {
            0 -> {
                val share = shareMenuFunctionalities
                val fragmentRef = fragment
                try {
                    // Views are hidden here and restored by ShareToStoriesRunnable after it saves
                    // the screenshot, so this branch leaves them hidden when it returns normally.
                    share.setInvisibleViewsToTakeScreenshot.invoke()
                    // Posting with a 100 ms delay, instead of capturing now, lets pending
                    // main-thread work such as redrawing the hidden views run before the capture.
                    Handler(Looper.getMainLooper()).postDelayed(ShareToStoriesRunnable(2, fragmentRef, share), 100)
                } catch (exception: Exception) {
                    // This catch covers only the hide callback and the post, because anything the
                    // runnable throws later happens outside this try; restoring visibility first
                    // brings the hidden views back before the error toast appears.
                    share.setVisibleViewsAfterTakeScreenshot.invoke()
                    // All branches use this log tag, and only the message names the target.
                    Log.e("PopupMenuToShareToStories", "instagram", exception)
                    val errorMsg = fragmentRef.getString(R.string.ocurrioUnError)
                    showToast(fragmentRef, errorMsg)
                }
            }

            1 -> {
                val share = shareMenuFunctionalities
                val fragmentRef = fragment
                try {
                    share.setInvisibleViewsToTakeScreenshot.invoke()
                    Handler(Looper.getMainLooper()).postDelayed(ShareToStoriesRunnable(0, fragmentRef, share), 100)
                } catch (exception: Exception) {
                    share.setVisibleViewsAfterTakeScreenshot.invoke()
                    Log.e("PopupMenuToShareToStories", "tiktok", exception)
                    val errorMsg = fragmentRef.getString(R.string.ocurrioUnError)
                    showToast(fragmentRef, errorMsg)
                }
            }
            2 -> {
                val share = shareMenuFunctionalities
                val fragmentRef = fragment
                try {
                    share.setInvisibleViewsToTakeScreenshot.invoke()
                    Handler(Looper.getMainLooper()).postDelayed(ShareToStoriesRunnable(3, fragmentRef, share), 100)
                } catch (exception: Exception) {
                    share.setVisibleViewsAfterTakeScreenshot.invoke()
                    Log.e("PopupMenuToShareToStories", "facebook", exception)
                    val errorMsg = fragmentRef.getString(R.string.ocurrioUnError)
                    showToast(fragmentRef, errorMsg)
                }
            }

            3 -> {
                val share = shareMenuFunctionalities
                val fragmentRef = fragment
                try {
                    share.setInvisibleViewsToTakeScreenshot.invoke()
                    Handler(Looper.getMainLooper()).postDelayed(ShareToStoriesRunnable(1, fragmentRef, share), 100)
                } catch (exception: Exception) {
                    share.setVisibleViewsAfterTakeScreenshot.invoke()
                    Log.e("PopupMenuToShareToStories", "like image", exception)
                    val errorMsg = fragmentRef.getString(R.string.ocurrioUnError)
                    showToast(fragmentRef, errorMsg)
                }
            }

            4 -> {
                val share = shareMenuFunctionalities
                val fragmentRef = fragment
                try {
                    share.setInvisibleViewsToTakeScreenshot.invoke()
                    Handler(Looper.getMainLooper()).postDelayed(ShareToStoriesRunnable(6, fragmentRef, share), 100)
                } catch (exception: Exception) {
                    share.setVisibleViewsAfterTakeScreenshot.invoke()
                    Log.e("PopupMenuToShareToStories", "instagram", exception)
                    val errorMsg = fragmentRef.getString(R.string.ocurrioUnError)
                    showToast(fragmentRef, errorMsg)
                }
            }

            5 -> {
                val share = shareMenuFunctionalities
                val fragmentRef = fragment
                try {
                    share.setInvisibleViewsToTakeScreenshot.invoke()
                    Handler(Looper.getMainLooper()).postDelayed(ShareToStoriesRunnable(4, fragmentRef, share), 100)
                } catch (exception: Exception) {
                    share.setVisibleViewsAfterTakeScreenshot.invoke()
                    Log.e("PopupMenuToShareToStories", "tiktok", exception)
                    val errorMsg = fragmentRef.getString(R.string.ocurrioUnError)
                    showToast(fragmentRef, errorMsg)
                }
            }

            6 -> {
                val share = shareMenuFunctionalities
                val fragmentRef = fragment
                try {
                    share.setInvisibleViewsToTakeScreenshot.invoke()
                    Handler(Looper.getMainLooper()).postDelayed(ShareToStoriesRunnable(5, fragmentRef, share), 100)
                } catch (exception: Exception) {
                    share.setVisibleViewsAfterTakeScreenshot.invoke()
                    Log.e("PopupMenuToShareToStories", "facebook", exception)
                    val errorMsg = fragmentRef.getString(R.string.ocurrioUnError)
                    showToast(fragmentRef, errorMsg)
                }
            }

            else -> {
                // Kinds outside 0 to 6 capture synchronously, without the 100 ms post, and share
                // the image through the generic share helper.
                val share = shareMenuFunctionalities
                val fragmentRef = fragment
                try {
                    share.setInvisibleViewsToTakeScreenshot.invoke()
                    val uri = saveScreenshotToGallery(fragmentRef, share.viewToShare, share.showDefaultLogoDraleto)
                    // Visibility is restored before sharing, so the views come back whether or not
                    // a uri was returned; a null uri shares nothing and shows no toast.
                    share.setVisibleViewsAfterTakeScreenshot.invoke()
                    uri?.let { shareImageGeneric(fragmentRef, it, share.shareLikeImage) }
                } catch (exception: Exception) {
                    // If the share helper throws after the restore above, the restore callback
                    // runs a second time here.
                    share.setVisibleViewsAfterTakeScreenshot.invoke()
                    Log.e("PopupMenuToShareToStories", "like image", exception)
                    val errorMsg = fragmentRef.getString(R.string.ocurrioUnError)
                    showToast(fragmentRef, errorMsg)
                }
            }
        }
    }
}
