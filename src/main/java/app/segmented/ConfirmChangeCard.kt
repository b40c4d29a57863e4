package app.segmented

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.items.GeminiConfirmChange
import app.markdown.MarkdownParser
import com.dalrivo.technologies.Draleto.R

/**
 * A change the coach proposes ([change]): the reply's text with accept and cancel buttons while
 * [enabled] and not yet answered; the answer goes to [onAnswer] with the change (true to apply it).
 * [onFinished] is called once the card is shown. Guess: [modifier] null stands for the plain modifier.
 */
@Composable
fun ConfirmChangeCard(
    modifier: Modifier?,
    change: GeminiConfirmChange,
    enabled: Boolean,
    onAnswer: (GeminiConfirmChange, Boolean) -> Unit,
    onFinished: () -> Unit
) {
    LaunchedEffect(change.id) { onFinished() }
    var answered by rememberSaveable(change.id) { mutableStateOf(false) }
    Card(modifier = (modifier ?: Modifier).fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), shape = RoundedCornerShape(10.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(MarkdownParser.parseMarkdown(change.replyResponse?.content?.trim().orEmpty()), fontSize = 15.sp, lineHeight = 20.sp)
            if (enabled && !answered) {
                Spacer(Modifier.height(10.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = { answered = true; onAnswer(change, false) }) {
                        Text(stringResource(R.string.cancel))
                    }
                    Button(onClick = { answered = true; onAnswer(change, true) }) {
                        Text(stringResource(R.string.accept))
                    }
                }
            }
        }
    }
}
