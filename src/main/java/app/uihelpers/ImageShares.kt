package app.uihelpers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

private const val TIKTOK_PACKAGE = "com.zhiliaoapp.musically"

/**
 * Shares the saved image [uri] to TikTok. [packageName] and [activityPath] name the app and the
 * activity that TikTok's share kit returns to; the plain share intent used here does not need
 * them. [onShared] runs once the share was launched.
 */
fun shareToTikTokStories(fragment: Fragment, uri: Uri, onShared: () -> Unit, packageName: String?, activityPath: String?) {
    shareImage(fragment, uri, TIKTOK_PACKAGE, onShared)
}

/** Shares the saved image [uri] to Facebook; [onShared] runs once the share was launched. */
fun shareToFacebookStories(fragment: Fragment, uri: Uri, onShared: () -> Unit) {
    shareImage(fragment, uri, "com.facebook.katana", onShared)
}

/** Shares the saved image [uri] to Facebook, as [shareToFacebookStories] does; [onShared] runs once the share was launched. */
fun shareToFacebook(fragment: Fragment, uri: Uri, onShared: () -> Unit) {
    shareImage(fragment, uri, "com.facebook.katana", onShared)
}

/** Shares the saved image [uri] to Instagram; [onShared] runs once the share was launched. */
fun shareToInstagramStories(fragment: Fragment, uri: Uri, onShared: () -> Unit) {
    shareImage(fragment, uri, "com.instagram.android", onShared)
}

/** Offers the saved image [uri] to any app through the system share sheet. */
fun shareImageGeneric(fragment: Fragment, uri: Uri, onShared: () -> Unit) {
    shareImage(fragment, uri, null, onShared)
}

/** Sends the image to [targetPackage], or through the share sheet when none is given or it is missing. */
private fun shareImage(fragment: Fragment, uri: Uri, targetPackage: String?, onShared: () -> Unit) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "image/png"
        putExtra(Intent.EXTRA_STREAM, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        targetPackage?.let { setPackage(it) }
    }
    try {
        fragment.startActivity(if (targetPackage == null) Intent.createChooser(intent, null) else intent)
        onShared()
    } catch (e: ActivityNotFoundException) {
        if (targetPackage != null) shareImage(fragment, uri, null, onShared)
    }
}
