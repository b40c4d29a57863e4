package app.barcode.callbacks

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Closes the camera frame [imageProxy] once the barcode scan of it has finished, whether it found
 * something or failed, so that the analyzer receives the next frame (BarcodeImageAnalyzer).
 * [kind] names the call site it was made for.
 */
class CompleteListenerAdapter<T>(
    private val imageProxy: ImageProxy,
    private val kind: Int
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        imageProxy.close()
    }
}
