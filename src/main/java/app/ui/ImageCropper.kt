package app.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.compose2.ImageCropDialog

/**
 * The crop dialog of a picked photo ([image]): [ImageCropDialog], which hands the cropped image's
 * uri to [onImageCropped] or closes through [onDismiss].
 */
@Composable
fun ImageCropper(onDismiss: () -> Unit, onImageCropped: (Uri?) -> Unit, image: Uri) =
    ImageCropDialog(onDismiss, { onImageCropped(it as Uri?) }, image, currentComposer, 0)
