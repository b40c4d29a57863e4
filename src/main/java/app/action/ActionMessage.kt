package app.action

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.items.GeminiAction
import app.markdown.MarkdownParser

/**
 * An action the coach carried out ([GeminiAction]), shown as the text of the reply it came with;
 * [onFinished] is called once it is shown. Guess: no text is drawn for an action without reply text.
 */
@Composable
fun ActionMessage(message: GeminiAction, onFinished: () -> Unit) {
    LaunchedEffect(message.id) { onFinished() }
    val content = message.replyResponse?.content?.trim().orEmpty()
    if (content.isNotEmpty()) {
        Text(
            MarkdownParser.parseMarkdown(content),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            fontSize = 16.sp,
            lineHeight = 22.sp
        )
    }
}
