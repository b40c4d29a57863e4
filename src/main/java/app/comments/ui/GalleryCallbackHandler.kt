/*
 * Turns the outcome of a gallery permission request either into the launch of an image picker or
 * into a dialog value. On GRANTED, invoke asks UiHelpers.getImagePickerMode which picker the
 * device should use and launches the matching one of three activity result launchers. Every other
 * outcome writes a dialog object into the shared galleryPermissionDialogState. Because that is a
 * Compose MutableState, readers in composition are recomposed when it changes. The selector picks
 * between the dialog objects of app.comments.ui and the PostGallery ones of app.post.ui.
 */
package app.comments.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import app.permission.ImagePickerMode
import app.permission.PermissionCallback
import app.permission.PermissionCallbackError
import app.permission.PermissionCallbackType
import app.post.ui.PostGalleryDeniedDialog
import app.post.ui.PostGalleryErrorDialog
import app.post.ui.PostGalleryPermanentlyDeniedDialog
import app.post.ui.PostGalleryUnavailableDialog
import app.uihelpers.UiHelpers

/**
 * Selector 0 writes the unprefixed dialog objects, and any other value writes the PostGallery
 * ones. The handler only writes galleryPermissionDialogState and never clears it.
 */
class GalleryCallbackHandler(
    private val context: Context,
    private val photoPickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val openDocumentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val legacyGalleryLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val galleryPermissionDialogState: MutableState<Any?>,
    private val selector: Int,
) : (PermissionCallback) -> Unit {
    /**
     * Constants of PermissionCallbackType are matched with ==, but PermissionCallbackError is
     * matched with is, so an error with any reason reaches the same branch. A callback that
     * matches none of them throws NoWhenBranchMatchedException.
     */
    override fun invoke(cb: PermissionCallback) {
        // When access is granted the picker suited to the device is launched, otherwise a dialog state is shown
        when (selector) {
            0 -> when { cb == PermissionCallbackType.GRANTED -> when (UiHelpers.getImagePickerMode(context)) { ImagePickerMode.PHOTO_PICKER -> photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly), null); ImagePickerMode.GET_CONTENT -> openDocumentLauncher.launch(UiHelpers.createOpenDocumentIntent(), null); ImagePickerMode.LEGACY_GALLERY -> legacyGalleryLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply { type = "image/*" }, null); null -> galleryPermissionDialogState.value = GalleryUnavailableDialog }
                // The error reason is carried into the dialog value, so a PermissionCallbackError
                // with reason r yields GalleryErrorDialog(r).
                cb is PermissionCallbackError -> galleryPermissionDialogState.value = GalleryErrorDialog(cb.reason)
                // DENIED and PERMANENTLY_DENIED set different dialog objects, so the reader of the
                // state can tell the two refusals apart.
                cb == PermissionCallbackType.DENIED -> galleryPermissionDialogState.value = GalleryDeniedDialog
                cb == PermissionCallbackType.PERMANENTLY_DENIED -> galleryPermissionDialogState.value = GalleryPermanentlyDeniedDialog
                cb == PermissionCallbackType.UNAVAILABLE -> galleryPermissionDialogState.value = GalleryUnavailableDialog
                else -> throw NoWhenBranchMatchedException()
            }
            else -> when { cb == PermissionCallbackType.GRANTED -> when (UiHelpers.getImagePickerMode(context)) { ImagePickerMode.PHOTO_PICKER -> photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly), null); ImagePickerMode.GET_CONTENT -> openDocumentLauncher.launch(UiHelpers.createOpenDocumentIntent(), null); ImagePickerMode.LEGACY_GALLERY -> legacyGalleryLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply { type = "image/*" }, null); null -> galleryPermissionDialogState.value = PostGalleryUnavailableDialog }
                // This is the same mapping as selector 0, with GalleryErrorDialog replaced by
                // PostGalleryErrorDialog and the same reason passed along.
                cb is PermissionCallbackError -> galleryPermissionDialogState.value = PostGalleryErrorDialog(cb.reason)
                cb == PermissionCallbackType.DENIED -> galleryPermissionDialogState.value = PostGalleryDeniedDialog
                cb == PermissionCallbackType.PERMANENTLY_DENIED -> galleryPermissionDialogState.value = PostGalleryPermanentlyDeniedDialog
                cb == PermissionCallbackType.UNAVAILABLE -> galleryPermissionDialogState.value = PostGalleryUnavailableDialog
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
