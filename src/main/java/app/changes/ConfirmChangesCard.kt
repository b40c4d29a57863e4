package app.changes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.items.GeminiConfirmChanges
import app.markdown.MarkdownParser
import com.dalrivo.technologies.Draleto.R

/**
 * Several changes the coach proposes together ([message]): each change's reply text, then accept
 * and cancel buttons for all of them until answered; the answer goes to [onAnswer] (true to apply).
 * Guess: the texts are listed one under the other in one card.
 */
@Composable
fun ConfirmChangesCard(message: GeminiConfirmChanges, onAnswer: (Boolean) -> Unit) {
    var answered by rememberSaveable(message.id) { mutableStateOf(false) }
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), shape = RoundedCornerShape(10.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            message.actions.orEmpty().forEach { change ->
                Text(MarkdownParser.parseMarkdown(change.replyResponse?.content?.trim().orEmpty()), fontSize = 15.sp, lineHeight = 20.sp)
                Spacer(Modifier.height(6.dp))
            }
            if (!answered) {
                Spacer(Modifier.height(6.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = { answered = true; onAnswer(false) }) {
                        Text(stringResource(R.string.cancel))
                    }
                    Button(onClick = { answered = true; onAnswer(true) }) {
                        Text(stringResource(R.string.accept))
                    }
                }
            }
        }
    }
}
