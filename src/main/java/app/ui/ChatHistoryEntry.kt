package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Guess: one past chat in the chat history list (WidgetListLambda case 0), shown by its title. */
data class ChatHistoryEntry(val title: String = "")

/** Guess: a chat history row: the entry's title, the whole row running [onClick]. */
@Composable
fun ChatHistoryItem(item: ChatHistoryEntry, onClick: () -> Unit) {
    Text(item.title, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
}
