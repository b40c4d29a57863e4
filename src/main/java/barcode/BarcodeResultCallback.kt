package barcode

import androidx.activity.result.ActivityResultCallback
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeFragment

/**
 * The scanner's activity results, one kind per launcher of BarcodeFragment: 1 is the camera
 * permission answer; 0 and 2 are the two StartActivityForResult launchers, which the fragment
 * registers but does not launch, so their results carry nothing it reads.
 */
class BarcodeResultCallback<T>(private val fragment: BarcodeFragment, private val kind: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        when (kind) {
            1 -> {
                // Granted: the camera is bound as on start; refused: the dialog leads to the
                // app's settings page.
                if (result as Boolean) {
                    fragment.startCamera(true)
                } else {
                    fragment.showPermissionDeniedDialog()
                }
            }
            else -> Unit
        }
    }
}
