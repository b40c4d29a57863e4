/*
 * Launches Android share intents for images: a system chooser, direct sends to the Instagram and
 * WhatsApp packages, and Instagram story intents built from cached copies. The story functions are
 * suspend functions. They run copyInstagramUri on Dispatchers.IO, which streams the source into
 * cacheDir and returns a FileProvider URI under the "<packageName>.provider" authority, then grant
 * the Instagram package read access and start the intent. Direct sends fall back to
 * shareWithChooser when the target cannot be reached. Failure paths log and report through
 * showBanner, showMessageBanner or the caller's onError. Nothing is kept between calls, and each
 * call builds its own intent.
 */
package app.share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication

import androidx.activity.ComponentActivity as ActivityRef

import app.notifications4.showBanner
import app.notifications4.showMessageBanner

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ShareHelper {

    /**
     * Copies [uri]'s content into the cache as "[prefix]_<millis>.png" and returns its content URI
     * from the FileProvider of [authority], which Instagram can be granted to read; null without a
     * source or when it can't be read.
     */
    fun copyInstagramUri(context: Context, uri: Uri?, prefix: String, authority: String): Uri? {
        // A null source returns before any file is created, so nothing is written to the cache.
        if (uri == null) return null
        // The name is built from the prefix and the current millis: prefix "sticker" at 12345 ms
        // gives "sticker_12345.png" in cacheDir. The .png suffix is fixed whatever the source's
        // format is.
        val file = java.io.File(context.cacheDir, "${prefix}_${System.currentTimeMillis()}.png")
        // A null stream returns before the output file is opened, so no empty file is left behind.
        // Exceptions thrown by openInputStream itself, such as FileNotFoundException, are not
        // caught here and reach the caller.
        val input = context.contentResolver.openInputStream(uri) ?: return null
        // use closes both streams even if copyTo throws. Opening the output stream truncates any
        // existing file with the same name.
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        // getUriForFile only succeeds if the FileProvider for this authority has paths covering
        // cacheDir. Otherwise it throws IllegalArgumentException, which propagates to the caller.
        return FileProvider.getUriForFile(context, authority, file)
    }

    //Generic chooser for when a specific app (like DM) fails, opens the system chooser to allow shring to any app (useful for failure or flexibility).
    fun shareWithChooser(
        view: View,
        context: Context,
        activity: Activity,
        intent: Intent,
        onSuccess: () -> Unit
    ) {
        // onSuccess runs only after startActivity returns without throwing. On failure no callback
        // runs, and the banner is the only report to the user.
        try {
            val chooser = Intent.createChooser(intent, context.getString(R.string.recipe_share))
            activity.startActivity(chooser)
            onSuccess()
        } catch (e: ActivityNotFoundException) {
            // ActivityNotFoundException is caught before Exception because it is a subclass and
            // the first matching catch wins. Both branches show the same general message, and only
            // the log text differs.
            Log.e("ShareToDM", "No activity found to handle share intent (chooser).", e)
            val errorMessage = context.getString(R.string.error_general)
            showBanner(activity, view, errorMessage, null, null)
        } catch (e: Exception) {
            Log.e("ShareToDM", "Error launching general chooser.", e)
            val errorMessage = context.getString(R.string.error_general)
            showBanner(activity, view, errorMessage, null, null)
        }
    }

    //Generic chooser for when a specific app (like DM) fails, opens the system chooser to allow shring to any app (useful for failure or flexibility).
    fun shareWithChooserFragment(
        view: View,
        context: Context,
        activity: Fragment,
        intent: Intent
    ) {
        // This version takes no callbacks. Fragment.startActivity throws IllegalStateException
        // when the fragment is not attached to an activity, and that case lands in the general
        // catch below.
        try {
            val chooser = Intent.createChooser(intent, context.getString(R.string.recipe_share))
            activity.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            Log.e("ShareToDM", "No activity found to handle share intent (chooser).", e)
            val errorMessage = context.getString(R.string.error_general)
            showMessageBanner(fragment = activity, view, errorMessage)
        } catch (e: Exception) {
            Log.e("ShareToDM", "Error launching general chooser.", e)
            val errorMessage = context.getString(R.string.error_general)
            showMessageBanner(fragment = activity, view, errorMessage)
        }
    }
    //Shares content directly to the Instagram app (com.instagram.android).fallsback to the general share chooser if Instagram is not installed or if the direct intent fails to resolve.
    fun shareToInstagram(
        view: View,
        context: Context,
        activity: Activity,
        sharedUri: Uri?,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // The intent is built before the install check, so the chooser fallback and the direct
        // send share it. A null sharedUri is still put as the stream extra.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, sharedUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val pm = context.packageManager
        //Check if Instagram is installed
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent. Any
            // exception here is treated as not installed.
            pm.getPackageInfo("com.instagram.android", 0)
        } catch (_: Exception) {
            // Instagram is not installed
            onError()
            // onError has already run at this point. If the chooser then starts, onSuccess runs as
            // well, so the caller can see onError followed by onSuccess.
            shareWithChooser(view, context, activity, shareIntent, onSuccess)
            return
        }

        // Instagram is installed, try to share directly
        shareIntent.setPackage("com.instagram.android")
        // The package set just above restricts resolution to Instagram, so a missing share
        // activity surfaces as ActivityNotFoundException below instead of opening a chooser.
        try {
            val packageName = "com.instagram.android"
            // The explicit grant gives the package read access to sharedUri on its own,
            // independent of the intent flag. It stays in effect until it is revoked.
            context.grantUriPermission(
                packageName,
                sharedUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            activity.startActivity(shareIntent)
            onSuccess()
        } catch (e: ActivityNotFoundException) {
            Log.e(
                "ShareToInstagram",
                "Instagram installed but activity not found to handle SEND intent.",
                e
            )
            val errorMessage = context.getString(R.string.error_whatsapp_not_installed)
            showBanner(activity, view, errorMessage, R.drawable.warning_triangle, null)
            // The fallback reuses the same shareIntent, which still carries the Instagram package
            // set above.
            shareWithChooser(view, context, activity, shareIntent, onSuccess)
        } catch (e: Exception) {
            Log.e("ShareToInstagram", "Error sharing directly to Instagram", e)
            val errorMessage = context.getString(R.string.error_general)
            // Any other failure only shows the general banner. There is no fallback, and neither
            // onSuccess nor onError runs.
            showBanner(activity, view, errorMessage, null, null)
        }
    }

    fun shareImage(
        context: Context,
        imageUri: Uri,
        text: String?,
        onError: () -> Unit = {}
    ) {
        // EXTRA_TEXT is always put here, even when text is null. The overload below adds it only
        // when text is non-null.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png" // Or image/* if multiple types possible
            putExtra(Intent.EXTRA_STREAM, imageUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_TEXT, text)
        }

        try {
            // The chooser title is a literal string rather than a resource. Starting an activity
            // from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws, so a caller
            // passing an application context reaches the catch and onError.
            context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    "Compartir captura vía..."
                )
            ) // Generic title
            // This line is logged only when the launch did not throw.
            Log.d("ShareUtils", "Share intent launched for URI: $imageUri")
        } catch (e: Exception) {
            Log.e("ShareUtils", "Could not launch share intent.", e)
            onError()
        }

    }

    /**
     * The chooser form the recipe detail's share button uses: shares [imageUri] with [text] through
     * the system chooser from [activity]; [onSuccess] runs once the chooser is shown, [onError] when
     * it cannot be launched. [view] is the screen the share was started from.
     */
    fun shareImage(
        view: View,
        activity: Activity,
        imageUri: Uri,
        text: String?,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, imageUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (text != null) putExtra(Intent.EXTRA_TEXT, text)
        }
        try {
            // Starting from the activity needs no new-task flag. The title comes from the
            // recipe_share resource, as in shareWithChooser.
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.recipe_share)))
            onSuccess()
        } catch (e: Exception) {
            // view is used only for its class name in this log line.
            Log.e("ShareUtils", "Could not launch share intent from ${view.javaClass.simpleName}.", e)
            onError()
        }
    }

    suspend fun shareToInstagramStory(
        view: View,
        activity: Activity,
        backgroundUri: Uri?,
        onError: () -> Unit,
        onSuccess: () -> Unit
    ) {
        // The application context is used for strings, the cache copy and the grants. The activity
        // is used only to start the intent.
        val context = DraletoApplication.appContext

        // The story intent is addressed by its action string alone, with no package set.
        val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
            putExtra("source_application", context.getString(R.string.app_name))
        }

        // The authority must match a FileProvider declared as "<packageName>.provider"; otherwise
        // getUriForFile throws and the general catch reports it.
        val authority = "${context.packageName}.provider"
        var backgroundCopy: Uri? = null

        try {
            intent.type = "image/png"
            if (backgroundUri == null) {
                intent.putExtra("top_background_color", "#202020")
                intent.putExtra("bottom_background_color", "#404040")
            } else {
                // The copy does blocking I/O, so it runs on Dispatchers.IO and writes its result
                // to the outer var. Execution resumes on the caller's dispatcher before
                // startActivity. Exceptions thrown during the copy land in the general catch.
                withContext(Dispatchers.IO) {
                    val copiedUri = copyInstagramUri(
                        context,
                        backgroundUri,
                        "background",
                        authority
                    )
                    backgroundCopy = copiedUri
                }
            }
            // When a copy exists, setDataAndType replaces the image/png type with image/jpeg. With
            // no copy, either because no background was given or because the copy returned null,
            // the colors are put; for a null background this is a second put with the same values.
            backgroundCopy?.let { intent.setDataAndType(it, "image/jpeg") }
                ?: run {
                    intent.putExtra("top_background_color", "#202020")
                    intent.putExtra("bottom_background_color", "#404040")
                }

            //Grant permission
            backgroundCopy?.let {
                // The grant is made only for a copy that exists, since a URI grant covers that
                // single URI.
                context.grantUriPermission(
                    "com.instagram.android",
                    it,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                Log.d(
                    "ShareToInstagram",
                    "Granted permission for background URI: $it"
                )
            }

            // onSuccess runs only after startActivity returns. Each catch below calls onError
            // once, after its banner.
            activity.startActivity(intent)
            onSuccess()

        } catch (e: ActivityNotFoundException) {
            // This branch is reached when no installed app handles the story action. It shows the
            // not-installed text with the warning icon.
            val errorMessage = context.getString(R.string.error_whatsapp_not_installed)
            showBanner(activity, view, errorMessage, R.drawable.warning_triangle, null)
            onError()
            Log.e("shareToWhatsApp", "WhatsApp not installed", e)
        } catch (e: Exception) {
            val errorMessage = context.getString(R.string.error_general)
            showBanner(activity, view, errorMessage, R.drawable.warning_triangle, null)
            onError()
            Log.e("ShareToInstagram", "Sharing failed", e)
        }
    }

    suspend fun shareToInstagramStoryFragment(
        view: View,
        activity: Fragment,
        stickerUri: Uri?,
        backgroundUri: Uri?
    ) {
        val context = DraletoApplication.appContext
        // The intent matches shareToInstagramStory, but here the sticker is required and there are
        // no callbacks.
        val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
            putExtra("source_application", context.getString(R.string.app_name))
        }
        val authority = "${context.packageName}.provider"

        var stickerCopy: Uri? = null
        var backgroundCopy: Uri? = null
        try {
            // The sticker is copied first. A null stickerUri or an unreadable source yields null.
            withContext(Dispatchers.IO) {
                stickerCopy = copyInstagramUri(
                    context,
                    stickerUri,
                    "sticker",
                    authority
                )
            }

            // Without a sticker copy the function returns before any banner or log, and the
            // background is never copied.
            if (stickerCopy == null) {
                return
            }

            // The sticker goes in as the interactive_asset_uri extra while the intent type stays
            // image/png.
            intent.putExtra("interactive_asset_uri", stickerCopy)
            intent.type = "image/png"

            if (backgroundUri == null) {
                intent.putExtra("top_background_color", "#202020")
                intent.putExtra("bottom_background_color", "#404040")
            } else {
                withContext(Dispatchers.IO) {
                    val copiedUri = copyInstagramUri(
                        context,
                        backgroundUri,
                        "background",
                        authority
                    )
                    backgroundCopy = copiedUri
                }
                // This fallback sits inside the else branch, so a null backgroundUri gets the
                // colors only once. A failed copy sets them here.
                backgroundCopy?.let { intent.setDataAndType(it, "image/jpeg") } ?: run {
                    intent.putExtra("top_background_color", "#202020")
                    intent.putExtra("bottom_background_color", "#404040")
                }
            }

            //Grant permission
            stickerCopy?.let {
                // Each copy is granted separately because a content URI grant covers only that
                // URI.
                context.grantUriPermission("com.instagram.android", it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                Log.d("ShareToInstagram", "Granted permission for sticker URI: $it")
            }
            backgroundCopy?.let {
                context.grantUriPermission("com.instagram.android", it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                Log.d("ShareToInstagram", "Granted permission for background URI: $it")
            }

            // There is no success callback, so the caller learns of failure only through the
            // banners below.
            activity.startActivity(intent)

        } catch (e: ActivityNotFoundException) {
            val errorMessage = context.getString(R.string.error_whatsapp_not_installed)
            showMessageBanner(
                fragment = activity,
                view,
                errorMessage, R.drawable.warning_triangle, false, null, null
            )
            Log.e("shareToWhatsApp", "WhatsApp not installed", e)
        } catch (e: Exception) {
            val errorMessage = context.getString(R.string.error_general)
            showMessageBanner(
                fragment = activity, view,
                errorMessage, R.drawable.warning_triangle, false, null, null
            )
            Log.e("ShareToInstagram", "Sharing failed", e)
        }
    }

    suspend fun shareToInstagramStoryActivity(
        view: View,
        activity: ActivityRef,
        stickerUri: Uri?
    ) {
        // This mirrors shareToInstagramStoryFragment but starts from a ComponentActivity, imported
        // as ActivityRef, and reports failures with showBanner.
        val context = DraletoApplication.appContext
        val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
            putExtra("source_application", context.getString(R.string.app_name))
        }
        val authority = "${context.packageName}.provider"
        // No background image is shared from here, so the story gets the default colors
        val backgroundUri: Uri? = null

        var stickerCopy: Uri? = null
        var backgroundCopy: Uri? = null
        try {
            withContext(Dispatchers.IO) {
                stickerCopy = copyInstagramUri(
                    context,
                    stickerUri,
                    "sticker",
                    authority
                )
            }

            // A missing sticker copy ends the call silently, with no banner and no log.
            if (stickerCopy == null) {
                return
            }

            intent.putExtra("interactive_asset_uri", stickerCopy)
            intent.type = "image/png"

            if (backgroundUri == null) {
                intent.putExtra("top_background_color", "#202020")
                intent.putExtra("bottom_background_color", "#404040")
            } else {
                withContext(Dispatchers.IO) {
                    val copiedUri = copyInstagramUri(
                        context,
                        backgroundUri,
                        "background",
                        authority
                    )
                    backgroundCopy = copiedUri
                }
                backgroundCopy?.let { intent.setDataAndType(it, "image/jpeg") } ?: run {
                    intent.putExtra("top_background_color", "#202020")
                    intent.putExtra("bottom_background_color", "#404040")
                }
            }

            //Grant permission
            stickerCopy?.let {
                context.grantUriPermission("com.instagram.android", it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                Log.d("ShareToInstagram", "Granted permission for sticker URI: $it")
            }
            backgroundCopy?.let {
                context.grantUriPermission("com.instagram.android", it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                Log.d("ShareToInstagram", "Granted permission for background URI: $it")
            }

            // No callback runs here or in the catches, so only the banners and logs report the
            // outcome.
            activity.startActivity(intent)

        } catch (e: ActivityNotFoundException) {
            val errorMessage = context.getString(R.string.error_whatsapp_not_installed)
            showBanner(activity, view, errorMessage, R.drawable.warning_triangle, null)
            Log.e("shareToWhatsApp", "WhatsApp not installed", e)
        } catch (e: Exception) {
            val errorMessage = context.getString(R.string.error_general)
            showBanner(activity, view, errorMessage, R.drawable.warning_triangle, null)
            Log.e("ShareToInstagram", "Sharing failed", e)
        }
    }

    fun shareToWhatsApp(
        view: View,
        activity: Activity,
        uri: Uri,
        text: String,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // setPackage limits resolution to com.whatsapp, so a missing app raises
        // ActivityNotFoundException instead of offering a chooser.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            Log.e("shareToWhatsApp", "shareToWhatsApp text $text")
            putExtra(Intent.EXTRA_TEXT, text)
            setPackage("com.whatsapp")
        }

        // The application context is used both for the grant and for the error strings.
        val appContext = activity.applicationContext

        try {
            // grantUriPermission throws SecurityException when this app cannot grant access to
            // uri. That case skips startActivity and goes to the dedicated branch below.
            appContext.grantUriPermission(
                "com.whatsapp",
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            // The flag is added after the explicit grant and before the start, so both grants are
            // in place when WhatsApp receives the intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(intent)
            onSuccess()
        } catch (e: ActivityNotFoundException) {
            val errorMessage = appContext.getString(R.string.error_whatsapp_not_installed)
            showBanner(activity, view, errorMessage, R.drawable.warning_triangle, null)
            onError()
            Log.e("shareToWhatsApp", "WhatsApp not installed", e)
        } catch (e: SecurityException) {
            // SecurityException must precede the Exception catch because the first matching catch
            // wins. Each failure branch shows a banner and calls onError exactly once.
            val errorMessage = appContext.getString(R.string.error_general)
            showBanner(activity, view, errorMessage, R.drawable.warning_triangle, null)
            onError()
            Log.e("shareToWhatsApp", "Permission error sharing URI: $uri", e)
        } catch (e: Exception) {
            val errorMessage = appContext.getString(R.string.error_general)
            showBanner(activity, view, errorMessage, R.drawable.warning_triangle, null)
            Log.e("shareToWhatsApp", "Failed to share to WhatsApp", e)
            onError()
        }
    }

}
