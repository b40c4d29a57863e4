package coach

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

/**
 * A coach reply's styled text (ChatBubbleRow, from parseMarkdown) in [style]: a tap on a URL link
 * calls [onLinkClick] with its address, a long press calls [onLongPress].
 * Guess: [animate] (the reply is still streaming) draws the text as it grows, with no extra effect.
 */
@Composable
fun AnimatedRichText(
    text: AnnotatedString,
    style: TextStyle,
    animate: Boolean,
    onLinkClick: (String) -> Unit,
    onLongPress: () -> Unit,
) {
    val layout = remember { mutableStateOf<TextLayoutResult?>(null) }
    Text(
        text = text,
        style = style,
        onTextLayout = { layout.value = it },
        modifier = Modifier.pointerInput(text) {
            detectTapGestures(
                onLongPress = { onLongPress() },
                onTap = { position ->
                    val offset = layout.value?.getOffsetForPosition(position) ?: return@detectTapGestures
                    val link = text.getLinkAnnotations(offset, offset).firstOrNull()?.item as? LinkAnnotation.Url
                    if (link != null) onLinkClick(link.url)
                },
            )
        },
    )
}
