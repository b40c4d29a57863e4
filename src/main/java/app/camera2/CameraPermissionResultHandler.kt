/*
 * Receives activity results for the camera fragment, with id choosing how the untyped value is
 * read: ids 0 and 1 take a permission grant as a Boolean, 2 a picked content Uri, 3 an
 * ActivityResult carrying a picked image, and any other id the return from the settings screen.
 * Grants open or start the camera with a toast; refusals show either the fragment's
 * permission-denied screen or a non-cancelable alert whose buttons run CameraFragmentAction. Every
 * picked image goes to onUriSelected.
 */
package app.camera2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.format.PermissionChecker
import app.notifications4.showAlertDialog
import app.notifications4.showToast
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultFragment

class CameraPermissionResultHandler(
    private val fragment: CameraDefaultFragment,
    private val id: Int
) : ActivityResultCallback<Any?> {
  public override fun onActivityResult(value: Any?): Unit {
    when(this.id) {
      0 -> {
        // The value must be a Boolean for this id, or the cast throws.
        if(value as Boolean) {
          showToast(fragment, fragment.getString(R.string.camera_permission_granted))
          fragment.openCamera()
        } else {
          // When no rationale should be shown, the refusal is taken as final and the denied screen
          // appears; otherwise the dialog lets the user close the activity (action 3) or ask again
          // (action 4).
          if (!fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
              fragment.showPermissionDenied()
          else
              showAlertDialog(
                          fragment,
                          AlertDialobOject(
                                title = fragment.getString(R.string.camera_permission_rejected),
                                body = fragment.getString(R.string.please_allow_the_use_of_the_camera),
                                possitiveButtonText = fragment.getString(R.string.alert_positive),
                                negativeButtonText = fragment.getString(R.string.alert_negative),
                            onClickListenerPossitiveButton = { CameraFragmentAction(fragment,
                                  3)() },
                            onClickListenerNegativeButton = { CameraFragmentAction(fragment,
                                  4)() },
                            ),
                      false
                          )
        }
      }
      // Same flow as id 0, but for the storage permission the permissions manager reports, and a
      // grant starts the camera instead of opening it.
      // Its dialog's settings button opens the app's settings page instead of asking again.
      1 -> {
        if(value as Boolean) {
          showToast(fragment, fragment.getString(R.string.camera_permission_granted))
          fragment.startCamera()
        } else {
          if (!fragment.shouldShowRequestPermissionRationale(PermissionChecker.getStoragePermission()!!))
              fragment.showPermissionDenied()
          else 
              showAlertDialog(
                          fragment,
                          AlertDialobOject(
                                title = fragment.getString(R.string.alert_storage_title),
                                body = fragment.getString(R.string.alert_camera_description),
                                possitiveButtonText = fragment.getString(R.string.alert_positive),
                                negativeButtonText = fragment.getString(R.string.alert_settings),
                            onClickListenerPossitiveButton = { CameraFragmentAction(fragment,
                                  5)() },
                            onClickListenerNegativeButton = { CameraFragmentAction(fragment,
                                  2)() },
                            ),
                      false
                          )
        }
      }
      2 -> {
        // A null value, as when the picker is dismissed, is ignored.
        if(value != null) {
          fragment.onUriSelected(value as Uri)
        }
      }
      3 -> {
        val result: androidx.activity.result.ActivityResult = value as ActivityResult
        // Only an OK result carrying both an intent and a data Uri reaches onUriSelected; a cancel
        // or missing data does nothing.
        if (result.resultCode == Activity.RESULT_OK) {
          val intent: Intent? = result.data
          if (intent != null) {
            val selectedImageUri: Uri? = intent.getData()
            if (selectedImageUri != null) {
              fragment.onUriSelected(selectedImageUri)
            }
          }
        }
      }
      else -> {
        // Any other id handles the return from the settings screen, which gives no result code or
        // data.
        val result: ActivityResult = value as ActivityResult
        // Permission is read afresh because the settings screen reports nothing back.
        if (fragment.hasCameraPermission()) {
          showToast(fragment, fragment.getString(R.string.camera_permission_granted))
          fragment.openCamera()
        } else if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
          fragment.showPermissionDenied()
        }
      }
    }
  }
}
