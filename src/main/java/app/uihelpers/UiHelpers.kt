package app.uihelpers

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import app.permission.ImagePickerMode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import coil.request.ImageRequest

/**
 * Helpers of the image pickers (comments, posts, media permission) and of the shared-image
 * transition.
 */
object UiHelpers {

    /**
     * The picker this device offers, best first: the system photo picker, else the document
     * picker, else a gallery app; null when nothing can pick an image.
     */
    @JvmStatic
    fun getImagePickerMode(context: Context): ImagePickerMode? {
        val packageManager = context.packageManager
        return when {
            ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context) -> ImagePickerMode.PHOTO_PICKER
            createOpenDocumentIntent().resolveActivity(packageManager) != null -> ImagePickerMode.GET_CONTENT
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply { type = "image/*" }
                .resolveActivity(packageManager) != null -> ImagePickerMode.LEGACY_GALLERY
            else -> null
        }
    }

    /** The document picker's intent for one openable image. */
    @JvmStatic
    fun createOpenDocumentIntent(): Intent =
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }

    /**
     * The image cache key of a shared-image transition: one per transition key and URL, so a new
     * image under the same transition key is loaded afresh.
     */
    @JvmStatic
    fun buildSharedImageCacheKey(transitionKey: String, imageUrl: String?): String =
        "shared-image-cache/$transitionKey/$imageUrl"

    /**
     * The image request of the shared-image viewer, remembered per URL, keys and size: it caches
     * under [cacheKey] (memory and disk) and shows the image cached under [placeholderKey] while it
     * loads, as the comment images do; a [width] or [height] of 0 or less keeps the original size.
     * Guess: the third argument is the placeholder's memory cache key.
     */
    @Composable
    @JvmStatic
    fun rememberImageRequest(
        imageUrl: String?,
        cacheKey: String,
        placeholderKey: String,
        width: Int,
        height: Int,
        context: Context,
    ): ImageRequest = remember(imageUrl, cacheKey, placeholderKey, width, height, context) {
        val builder = ImageRequest.Builder(context)
            .data(imageUrl)
            .memoryCacheKey(cacheKey)
            .diskCacheKey(cacheKey)
            .placeholderMemoryCacheKey(placeholderKey)
        if (width > 0 && height > 0) builder.size(width, height)
        builder.build()
    }
}
