/*
 * Handles a tap on a share menu entry by sending the owner fragment's bitmap to the target picked
 * by shareTarget. Targets 0 to 3 each log an analytics option, save the bitmap to the gallery and
 * pass the resulting URI to a share helper for that target, together with its own
 * ShareResultCallback code. Target 4 only saves the bitmap and shows a confirmation banner. Any
 * other value writes a PNG to the app cache and opens a generic share through ShareHelper. Targets
 * 0 to 4 show the share_error toast when the bitmap is missing or saving fails, and the last path
 * shows it only for a missing bitmap.
 */
package app.plan

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import app.feed4.ShareResultCallback
import app.share.ShareHelper
import app.notifications4.saveBitmapToGallery
import app.uihelpers.shareToFacebook
import app.uihelpers.shareToInstagramStories
import app.uihelpers.shareToTikTokStories
import animation.shareToWhatsApp
import app.notifications4.showAnchoredBanner
import app.notifications4.showToast
import com.dalrivo.technologies.Draleto.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Implementing the function type (View) -> Unit lets an instance be passed wherever a click lambda
 * is expected, with shareTarget choosing the branch in invoke.
 */
class ShareMenuClickListener(private val owner: PlanFragment2, private val shareTarget: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        when (shareTarget) {
            0 -> {
                try {
                    owner.draletoAnalyticManager.logStreaksWeeklyShareOptions("instagram")
                    // A null bitmap skips the block and falls through to the elvis toast, while a
                    // null URI from saveBitmapToGallery means the gallery save failed.
                    owner.bitmap?.let { bitmap ->
                        val uri = saveBitmapToGallery(owner.requireContext(), bitmap)
                        if (uri != null) {
                            shareToInstagramStories(
                                owner,
                                uri,
                                ShareResultCallback(4)
                            )
                        } else {
                            showToast(
                                owner,
                                owner.getString(R.string.share_error)
                            )
                        }
                    } ?: showToast(owner, owner.getString(R.string.share_error))
                } catch (e: Exception) {
                    // Any exception from the analytics call, the save or the share call is logged
                    // under this target's name and reported with the same toast as a failed save.
                    Log.e("PopupMenuToShareToStories", "instagram", e)
                    showToast(
                        owner,
                        owner.getString(R.string.share_error)
                    )
                }
            }

            1 -> {
                try {
                    owner.draletoAnalyticManager.logStreaksWeeklyShareOptions("whatsapp")
                    owner.bitmap?.let { bitmap ->
                        val uri = saveBitmapToGallery(owner.requireContext(), bitmap)
                        if (uri != null) {
                            shareToWhatsApp(owner, owner, uri, ShareResultCallback(3))
                        } else {
                            showToast(
                                owner,
                                owner.getString(R.string.share_error)
                            )
                        }
                    } ?: showToast(owner, owner.getString(R.string.share_error))
                } catch (e: Exception) {
                    Log.e("PopupMenuToShareToStories", "whatsapp", e)
                    showToast(
                        owner,
                        owner.getString(R.string.share_error)
                    )
                }
            }

            2 -> {
                try {
                    owner.draletoAnalyticManager.logStreaksWeeklyShareOptions("tiktok")
                    owner.bitmap?.let { bitmap ->
                        val uri = saveBitmapToGallery(owner.requireContext(), bitmap)
                        if (uri != null) {
                            shareToTikTokStories(
                                owner, uri,
                                ShareResultCallback(5),
                                "com.dalrivo.technologies.Draleto",
                                "com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity"
                            )
                        } else {
                            showToast(
                                owner,
                                owner.getString(R.string.share_error)
                            )
                        }
                    } ?: showToast(owner, owner.getString(R.string.share_error))
                } catch (e: Exception) {
                    Log.e("PopupMenuToShareToStories", "tiktok", e)
                    showToast(
                        owner,
                        owner.getString(R.string.share_error)
                    )
                }
            }

            3 -> {
                try {
                    owner.draletoAnalyticManager.logStreaksWeeklyShareOptions("facebook")
                    owner.bitmap?.let { bitmap ->
                        val uri = saveBitmapToGallery(owner.requireContext(), bitmap)
                        if (uri != null) {
                            shareToFacebook(owner, uri, ShareResultCallback(2))
                        } else {
                            showToast(
                                owner,
                                owner.getString(R.string.share_error)
                            )
                        }
                    } ?: showToast(owner, owner.getString(R.string.share_error))
                } catch (e: Exception) {
                    Log.e("PopupMenuToShareToStories", "facebook", e)
                    showToast(
                        owner,
                        owner.getString(R.string.share_error)
                    )
                }
            }

            4 -> {
                try {
                    owner.draletoAnalyticManager.logStreaksWeeklyShareOptions("save")

                    val bitmap = owner.bitmap
                    // The banner is only built when a bitmap exists and the gallery save returns a
                    // URI, so a missing bitmap, a failed save or a null from showAnchoredBanner
                    // all lead to the error toast below.
                    val banner = if (bitmap != null && saveBitmapToGallery(owner.requireContext(), bitmap) != null) {
                        showAnchoredBanner(
                            owner,
                            owner.binding.root,
                            "Imagen guardada",
                            R.drawable.checkin,
                            false
                        )
                    } else {
                        null
                    }

                    if (banner == null) {
                        showToast(owner, owner.getString(R.string.share_error))
                    }
                } catch (e: Exception) {
                    Log.e("PopupMenuToShareToStories", "like image", e)
                    showToast(
                        owner,
                        owner.getString(R.string.share_error)
                    )
                }
            }

            else -> {
                // This branch has no outer try, so an exception from the analytics call or from
                // requireContext reaches the caller instead of showing a toast.
                owner.draletoAnalyticManager.logStreaksWeeklyShareOptions("more")
                owner.bitmap?.let { bitmap ->
                    val context = owner.requireContext()
                    Log.d("ShareUtils", "Attempting to capture and share view...")

                    // Save the bitmap to a temporary file and get the URI
                    var imageUri: Uri? = null
                    // The authority must match a FileProvider declared in the manifest with a path
                    // covering cache/images, or getUriForFile throws and the generic catch below
                    // handles it.
                    val authority = "${context.packageName}.provider"
                    // With a fixed file name, each share overwrites the previous cached image
                    // instead of adding a new file.
                    val imageFileName = "shared_image.png"
                    val imagesFolder = File(context.cacheDir, "images")
                    // It is declared outside the try so that both catch blocks can delete a partly
                    // written file, and it stays null if the failure happens before it is
                    // assigned.
                    var imageFile: File? = null

                    try {
                        imagesFolder.mkdirs() // Ensure the directory exists
                        imageFile = File(imagesFolder, imageFileName)
                        // Delete existing file if it exists
                        if (imageFile.exists()) {
                            imageFile.delete()
                        }
                        // use closes the stream even if compress throws, and since PNG is lossless
                        // the quality value of 100 is ignored.
                        FileOutputStream(imageFile).use { stream ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        }
                        Log.d("ShareUtils", "Bitmap saved successfully to ${imageFile.absolutePath}")

                        // Get content URI using FileProvider
                        imageUri = FileProvider.getUriForFile(context, authority, imageFile)
                    } catch (e: IOException) {
                        Log.e("ShareUtils", "IOException while saving bitmap to cache.", e)
                        imageFile?.delete() // Clean up partial file on error
                    } catch (e: Exception) {
                        Log.e("ShareUtils", "Exception while saving bitmap or getting URI.", e)
                        imageFile?.delete() // Clean up partial file on error
                    }

                    if (imageUri == null) {
                        Log.e("ShareUtils", "Failed to save bitmap or get content URI.")
                        bitmap.recycle() // Still recycle the bitmap if saving failed
                        // Because let is inline, this return leaves invoke itself: no share
                        // starts, no toast is shown, and the failure is only logged.
                        return
                    }

                    val defaultShareText = ""

                    ShareHelper.shareImage(context, imageUri, defaultShareText)
                } ?: showToast(owner, owner.getString(R.string.share_error))
            }
        }
    }
}
