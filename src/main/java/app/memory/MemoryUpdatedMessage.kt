package app.memory

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.items.MemoryUpdated
import com.dalrivo.technologies.Draleto.R

/**
 * The chat's note that the coach saved something to its memory ([MemoryUpdated]). Guess: one small
 * line of text in the light grey of the chat's hints.
 */
@Composable
fun MemoryUpdatedMessage(message: MemoryUpdated) {
    Text(
        stringResource(R.string.coach_memory_updated),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        color = colorResource(R.color.color_natural_light_grey),
        fontSize = 13.sp
    )
}
