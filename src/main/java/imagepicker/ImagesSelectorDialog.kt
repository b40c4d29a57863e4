package imagepicker

import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/** Opens the image picker once the storage permission is granted (DispatchingCallback case 21). */
object ImagesSelectorDialog {

    /**
     * API 33+ uses the photo picker ([pickMedia]); older versions fall back to OPEN_DOCUMENT restricted to images
     * ([responseImageGallery]), as ComposeCallbackAdapter's gallery choice does.
     */
    fun openImagePicker(
        pickMedia: ActivityResultLauncher<PickVisualMediaRequest?>,
        responseImageGallery: ActivityResultLauncher<Intent?>,
    ) {
        if (Build.VERSION.SDK_INT >= 33) {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.type = "image/*"
            responseImageGallery.launch(intent)
        }
    }
}
