/*
 * Handles the camera screen's button clicks, with id choosing the action: 0 closes the activity, 1
 * captures a photo, 2 starts the camera once storage permission is held, and any other id toggles
 * between front and back lenses. Capture writes into the fragment's output directory on its camera
 * executor and hands the file to PhotoSavedCallback, while follow-up view work runs through
 * CameraViewUpdater posted on the fragment's views.
 */
package app.camera2

import android.view.View
import android.widget.ImageView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.constraintlayout.widget.ConstraintLayout
import app.format.PermissionChecker
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultFragment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class CameraClickListener(
    private val fragment: CameraDefaultFragment,
    private val id: Int
) : View.OnClickListener {
  public override fun onClick(view: View): Unit {
    when(this.id) {
      0 -> fragment.activity?.finish()
      1 -> {
        System.out.println("click")
        val imageCapture: ImageCapture? = fragment.imageCapture
        // Taps before the fragment has an ImageCapture do nothing.
        if (imageCapture != null) {
          val timeMillis = System.currentTimeMillis()
          // The file is named from the clock down to milliseconds; timeMillis is read separately
          // just before, so the two can differ slightly.
          val file = java.io.File(
                      fragment.outputDirectory,
                      SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                              .format(System.currentTimeMillis()) + ".jpg")
          val metadata = ImageCapture.Metadata().apply {
            // Front-lens shots are saved flipped horizontally.
            isReversedHorizontal = fragment.lensFacing == CameraSelector.LENS_FACING_FRONT
          }
          val outputOptions = ImageCapture.OutputFileOptions.Builder(file).setMetadata(metadata).build()
          imageCapture.takePicture(
              outputOptions, fragment.cameraExecutor, PhotoSavedCallback(file, timeMillis, fragment)
          )
          ((fragment.binding!!.root) as ConstraintLayout).postDelayed(CameraViewUpdater(fragment, 2), 100)
        }
      }
      2 -> {
        if (fragment.permissionsManager.hasStoragePermission())
            fragment.startCamera()
        else
            fragment.permissionRequestLauncher.launch(PermissionChecker.getStoragePermission()!!)
      }
      else -> {
        System.out.println("switchBetweenCameraButton")
        // Only the lens constant is toggled here; the camera is rebound by CameraViewUpdater id 1
        // posted on the fragment view, and nothing is posted if that view is null.
        fragment.cameraIndex = if(fragment.cameraIndex == CameraSelector.LENS_FACING_BACK) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
        fragment.fragmentView?.post(CameraViewUpdater(fragment, 1))
        val rootView = (fragment.binding!!.root) as ConstraintLayout
        // Inflates the switch overlay into the root layout, then hides both of its images.
        val switchCamera = View.inflate(fragment.requireContext(), R.layout.view_switch_camera, rootView)
        val firstImage = switchCamera.findViewById<ImageView>(R.id.ivSwitchCamera)
        val secondImage = switchCamera.findViewById<ImageView>(2131428108)
        firstImage?.visibility = View.GONE
        secondImage?.visibility = View.GONE
      }
    }
  }
}
