/*
 * Runs camera view work posted on the fragment's views, chosen by id: 0 and 1 rebind the camera to
 * the current display, with 0 also adding the switch overlay while it is not shown, 2 starts a
 * capture flash and any other id clears it. Id 2 schedules id 3 to end the flash.
 */
package app.camera2

import android.Manifest
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultFragment

class CameraViewUpdater(
    private val fragment: CameraDefaultFragment,
    private val id: Int
) : Runnable {
  public override fun run(): Unit {
    when(this.id) {
      0 -> {
        // A view not attached to a display yields display id 0; rotation is updated before the
        // camera opens so it uses that display.
        fragment.displayId = fragment.fragmentView?.display?.displayId ?: 0
        fragment.updateCameraRotation()
        if (fragment.hasCameraPermission()) {
          fragment.openCamera()
        } else {
          fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
        }
        // overlayShown is only read here, so each id 0 run while it is false inflates another
        // overlay into the root layout with both images hidden; binding must be non-null or this
        // throws.
        if (!fragment.overlayShown) {
          val rootView = (fragment.binding!!.root) as ConstraintLayout
          val switchCamera = View.inflate(fragment.requireContext(), R.layout.view_switch_camera, rootView)
          val firstImage = switchCamera.findViewById<ImageView>(R.id.ivSwitchCamera)
          val secondImage = switchCamera.findViewById<ImageView>(2131428108)
          firstImage?.visibility = View.GONE
          secondImage?.visibility = View.GONE
        }
      }
      1 -> {
        fragment.displayId = fragment.fragmentView?.display?.displayId ?: 0
        fragment.updateCameraRotation()
        if (fragment.hasCameraPermission()) {
          fragment.openCamera()
        } else {
          fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
        }
      }
      // Id 3 is the branch that clears this foreground.
      2 -> {
        // Brief white flash over the preview, cleared again after 50 ms.
        ((fragment.binding!!.root) as ConstraintLayout).setForeground(ColorDrawable(-1))
        ((fragment.binding!!.root) as ConstraintLayout).postDelayed(CameraViewUpdater(fragment, 3), 50)
      }
      else -> ((fragment.binding!!.root) as ConstraintLayout).setForeground(null)
    }
  }
}
