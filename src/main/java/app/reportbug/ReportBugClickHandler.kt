/*
 * Callable click handler for the report-bug dialog whose kind picks the behaviour. Kinds 0 and 1
 * switch between the two report-type options and swap the feedback hint. Any other kind treats its
 * argument as a MediaFile and opens a media picker after writing a slot id into dialog.selectedId.
 */
package app.reportbug

import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import app.media.list.MediaFile
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dialog.ReportBugDialog

class ReportBugClickHandler(val dialog: ReportBugDialog, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // Selects optionTwo and clears optionOne, so one option is marked at a time. Kind 0
            // below does the reverse.
            1 -> {
                dialog.binding.optionOne.isSelected = false
                dialog.binding.optionTwo.isSelected = true
                dialog.binding.feedbackInput.hint = dialog.getString(R.string.feedback_placeholder)
                return Unit
            }

            0 -> {
                dialog.binding.optionOne.isSelected = true
                dialog.binding.optionTwo.isSelected = false
                dialog.binding.feedbackInput.hint = dialog.getString(R.string.report_bug_placeholder_field)
                return Unit
            }

            else -> {
                // Throws ClassCastException if this kind is invoked with anything other than a
                // MediaFile.
                val file = value as MediaFile
                val mediaFiles = dialog.mediaFiles
                val imageType = PickVisualMedia.ImageAndVideo
                val pickImageLauncher = dialog.pickMediaLauncher
                val pickPhotoLauncher = dialog.visualMediaLauncher
                val fileId = file.id
                // Example: there are slots 1, 2 and 3, and only slot 1 has a uri. Clicking slot 3
                // sets selectedId to 2 on API 33 and later, but the older branch resets it to 3
                // before launching.
                if (mediaFiles.isNotEmpty() && mediaFiles.any { it.uri.isEmpty() }) {
                    val pendingFile = mediaFiles.first { it.uri.isEmpty() }
                    dialog.selectedId = pendingFile.id
                    // API 33 and later use the system photo picker contract. Older versions fall
                    // back to an ACTION_PICK intent on external images through pickMediaLauncher.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        pickPhotoLauncher.launch(PickVisualMediaRequest(imageType), null)
                    } else {
                        val pickImage =
                            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                                .apply {
                                    type = "image/* video/*"
                                }
                        dialog.selectedId = fileId
                        pickImageLauncher.launch(pickImage, null)
                    }
                } else {
                    dialog.selectedId = fileId

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        pickPhotoLauncher.launch(PickVisualMediaRequest(imageType), null)
                    } else {
                        val pickImage =
                            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                                type = "image/* video/*"
                            }
                        dialog.selectedId = fileId
                        pickImageLauncher.launch(pickImage, null)
                    }
                }
                return Unit
            }
        }
    }
}
