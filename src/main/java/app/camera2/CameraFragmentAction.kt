/*
 * Performs one fragment action per call, chosen by id, and returns its value: the display manager,
 * Unit after closing the activity, opening app settings or requesting the camera permission, or an
 * extra read from the activity's intent. Ids 1, 3 and 5 all close the activity, and 4 and 6 both
 * request the camera permission.
 */
package app.camera2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.net.Uri
import android.provider.Settings
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultFragment

/** Fragment action selected by [id]: display service, closing, app settings, camera permission or intent extras. */
class CameraFragmentAction(
    private val fragment: CameraDefaultFragment,
    private val id: Int
) : Function0<Any?> {
  public override operator fun invoke(): Any? {
    return when(this.id) {
      0 -> fragment.requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
      1 -> {
        fragment.activity?.finish()
        Unit
      }
      2 -> {
        // Opens this app's details page in system settings; its result comes back through
        // settingsLauncher.
        val intent: android.content.Intent = android.content.Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().getPackageName(), null))
        intent.addFlags(268435456)
        fragment.settingsLauncher.launch(intent)
        Unit
      }
      3 -> {
        fragment.activity?.finish()
        Unit
      }
      4 -> {
        fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
        Unit
      }
      5 -> {
        fragment.activity?.finish()
        Unit
      }
      6 -> {
        fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
        Unit
      }
      // Throws if the activity is detached or has no intent; returns null when the extra is
      // missing.
      7 -> fragment.activity?.intent!!.getStringExtra("ARGS_MESSAGE_TYPE")
      // Boolean extras fall back to false when the activity or intent is absent, except the
      // gallery flag in the last branch, which falls back to true.
      8 -> fragment.activity?.intent?.getBooleanExtra("PHOTO_WEIGHT_PROGRESS", false) ?: false
      9 -> fragment.activity?.intent?.getBooleanExtra("MEAL_PICTURE_URL", false) ?: false
      10 -> fragment.activity?.intent?.getBooleanExtra("SCAN_FOOD_LABEL", false) ?: false
      11 -> fragment.activity?.intent?.getBooleanExtra("ARGS_IS_FROM_SHARE_IMAGE", false) ?: false
      else -> fragment.activity?.intent?.getBooleanExtra("ARGS_SHOW_GALLERY", true) ?: true
    }
  }
}
