package coachui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.chat.items.ChatUiState
import app.coach2.CoachChatViewModel
import coil.compose.AsyncImage

/**
 * The photos attached to the message being written ([ChatUiState.attachedImages]) as a row of thumbnails at the top
 * of the coach input. Guess: 60 dp rounded thumbnails; the view model offers no way to take one off, so no remove
 * button is drawn and [viewModel] is not read.
 */
@Composable
fun AttachedImages(uiState: State<ChatUiState>?, viewModel: CoachChatViewModel?) {
    val images = uiState?.value?.attachedImages ?: emptyList()
    Row(
        Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(start = 18.dp, end = 18.dp, top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        images.forEach { uri ->
            AsyncImage(
                model = uri,
                contentDescription = null,
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
