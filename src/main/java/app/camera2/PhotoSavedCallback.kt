package app.camera2

import android.net.Uri
import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultFragment
import java.io.File

/**
 * Result of CameraDefaultFragment's capture into [file] (started at [startedAt]): a saved photo
 * goes to the check step (CheckImageFragment), which sends it on as the screen's result; a failure
 * is reported through errorLiveData, which closes the camera.
 */
class PhotoSavedCallback(
    private val file: File,
    private val startedAt: Long,
    private val fragment: CameraDefaultFragment,
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        val uri = outputFileResults.savedUri ?: Uri.fromFile(file)
        Log.d("pruebaFoto", "Photo saved in ${System.currentTimeMillis() - startedAt} ms: $uri")
        val args = bundleOf("ARGS_URI" to uri.toString(), "ARGS_FROM_CAMERA" to true)
        // Saved off the main thread; navigation runs on it.
        ContextCompat.getMainExecutor(fragment.requireContext()).execute(BannerPostRunnable(1, fragment, args))
    }

    override fun onError(exception: ImageCaptureException) {
        Log.e("pruebaFoto", "Photo capture failed", exception)
        fragment.cameraViewModel.errorLiveData.postValue(true)
    }
}
