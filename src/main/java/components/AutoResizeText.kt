package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.common.FontSizeRange

/**
 * A text that starts at the range's largest size and, while [resizeToFit] is set and the text
 * overflows its box, shrinks by the range's step, never below its smallest size (the same fitting
 * as the app's ActionButton with a text size range).
 */
@Composable
fun AutoResizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontFamily: FontFamily? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = 1,
    resizeToFit: Boolean = true,
) {
    var shownSize by remember(text, fontSizeRange) { mutableStateOf(fontSizeRange.max) }
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = shownSize,
        fontFamily = fontFamily,
        overflow = overflow,
        maxLines = maxLines,
        softWrap = maxLines > 1,
        onTextLayout = { layout ->
            val canShrink = shownSize.value - fontSizeRange.step.value >= fontSizeRange.min.value
            if (resizeToFit && layout.hasVisualOverflow && canShrink) {
                shownSize = (shownSize.value - fontSizeRange.step.value).sp
            }
        },
    )
}
