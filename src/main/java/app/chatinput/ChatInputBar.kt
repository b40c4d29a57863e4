package app.chatinput

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.jalvazo.ConversationAction
import app.jalvazo.MelbeTroUIState
import app.jalvazo.SelectGalleryImage
import app.jalvazo.SetMessage

/**
 * The chat's bottom bar (ChatScreen.ChatContent draws it over the messages): a button that picks a gallery
 * image ([SelectGalleryImage]) and the message field bound to [MelbeTroUIState.currentMessage] ([SetMessage]),
 * both off while a message or image is being sent; its measured height goes to [onHeightChanged] so the
 * content keeps its last rows clear. Guess: no send button, as no send action exists yet.
 */
@Composable
fun ChatInputBar(
    modifier: Modifier = Modifier,
    state: MelbeTroUIState,
    onHeightChanged: (Dp) -> Unit,
    onTransform: (ConversationAction) -> Unit,
) {
    val density = LocalDensity.current
    val isBusy = state.isSendingMessage || state.isImageUploading
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) onTransform(SelectGalleryImage(uri))
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .onSizeChanged { size -> onHeightChanged(with(density) { size.height.toDp() }) }
            .background(colorResource(2131102751), RectangleShape)
            .navigationBarsPadding()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = { imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
            enabled = !isBusy,
        ) {
            Icon(Icons.Filled.Add, contentDescription = null, tint = colorResource(2131099869))
        }
        TextField(
            value = state.currentMessage,
            onValueChange = { onTransform(SetMessage(it)) },
            modifier = Modifier.weight(1f),
            enabled = !isBusy,
            maxLines = 5,
            shape = RoundedCornerShape(24.dp),
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
        )
    }
}
