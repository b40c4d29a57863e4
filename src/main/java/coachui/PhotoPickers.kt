package coachui

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.chat.items.ChatUiState

/**
 * Opens the photo picker for the coach's next message, as the chat's photo picker (DispatchingCallback's kind 27)
 * does: with more than one free slot ([ChatUiState.maxAttachments] minus [ChatUiState.attachments], 0 without a
 * state) the multiple picker for that many images, otherwise the single picker.
 */
fun launchGallery(
    uiState: ChatUiState?,
    multiplePicker: ActivityResultLauncher<PickVisualMediaRequest>,
    singlePicker: ActivityResultLauncher<PickVisualMediaRequest>,
) {
    val remaining = (uiState?.maxAttachments ?: 0) - (uiState?.attachments?.size ?: 0)
    if (remaining > 1) {
        multiplePicker.launch(
            PickVisualMediaRequest(
                mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly,
                maxItems = remaining,
            )
        )
    } else {
        singlePicker.launch(PickVisualMediaRequest(mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}
