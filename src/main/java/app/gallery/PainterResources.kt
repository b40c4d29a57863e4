package app.gallery

import android.content.Intent
import android.os.Build
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.media.MediaLauncher

/** The gallery pick of the recipe editor's image step (SwitchLambda), once the storage access is granted. */
object PainterResources {
    /**
     * Opens the image picker: API 33+ the photo picker through [pickMedia], images only; older versions
     * fall back to OPEN_DOCUMENT restricted to images through [gallery] (as ComposeCallbackAdapter's gallery case
     * and BarcodeAndDraletoBelderiaFragment.openGalleryPicker do).
     */
    fun dispatch(pickMedia: MediaLauncher, gallery: MediaLauncher) {
        if (Build.VERSION.SDK_INT >= 33) {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly), null)
        } else {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.type = "image/*"
            gallery.launch(intent, null)
        }
    }
}
