/*
 * Closes the popup, then launches one of two things. For case 0 it opens the system photo picker
 * limited to images. For any other index it launches with the camera permission name as input.
 */
package app.recipe.editor

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState

class PhotoPickerAction(
    private val launcher: ManagedActivityResultLauncher<Any, *>,
    private val popupState: MutableState<Boolean>,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                popupState.value = false
                val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                launcher.launch(request, null)
            }
            else -> {
                popupState.value = false
                // The launcher's input is typed Any, so the permission string has to match the
                // contract this launcher was registered with.
                launcher.launch("android.permission.CAMERA", null)
            }
        }
    }
}
