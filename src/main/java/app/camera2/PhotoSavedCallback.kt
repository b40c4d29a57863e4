package app.camera2

import android.net.Uri
import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultFragment
import java.io.File

/**
 * Result of CameraDefaultFragment's capture into [file] (started at [startedAt]): a saved photo
 * becomes the screen's result; a failure is reported through errorLiveData, which closes the camera.
 */
class PhotoSavedCallback(
    private val file: File,
    private val startedAt: Long,
    private val fragment: CameraDefaultFragment,
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        val uri = outputFileResults.savedUri ?: Uri.fromFile(file)
        Log.d("pruebaFoto", "Photo saved in ${System.currentTimeMillis() - startedAt} ms: $uri")
        CameraUriPoster(fragment, uri, 0).run()
    }

    override fun onError(exception: ImageCaptureException) {
        Log.e("pruebaFoto", "Photo capture failed", exception)
        fragment.cameraViewModel.errorLiveData.postValue(true)
    }
}
