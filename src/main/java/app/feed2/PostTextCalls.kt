package app.feed2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import com.dalrivo.technologies.Draleto.R
import com.google.common.reflect.CoroutineFlowHelper
import com.google.common.reflect.v_2

/**
 * A post's text as the post row (PostItemVisibilityContent) and its compiled lambda (TextFieldLambda)
 * call it: three lines at most, shortened with a "show more" label when it overflows and shown whole
 * with a "show less" label once expanded ([PostTextToggle] builds both); web addresses are links.
 * A tap on a link opens it, a tap on the label expands or collapses the text.
 * Guess: the three colours are the text, link and label colours, 0 taking the style's text colour,
 * link_color and primary.
 */
@Composable
fun v_2.i(
    text: String,
    style: TextStyle,
    modifier: Modifier?,
    textColor: Long,
    linkColor: Long,
    labelColor: Long,
) {
    val measurer = rememberTextMeasurer()
    val uriHandler = LocalUriHandler.current
    val resolvedLinkColor = if (linkColor != 0L) linkColor else colorResource(R.color.link_color).value.toLong()
    val resolvedLabelColor = if (labelColor != 0L) labelColor else colorResource(R.color.primary).value.toLong()
    val textStyle = if (textColor != 0L) style.copy(color = Color(textColor.toULong())) else style
    val showLessLabel = stringResource(R.string.feed_post_show_less)
    val showMoreLabel = stringResource(R.string.feed_post_show_more)
    val layoutState = remember(text) { mutableStateOf<TextLayoutResult?>(null) }
    val expandedState = remember(text) { mutableStateOf(false) }
    val toggledState = remember(text) { mutableStateOf(false) }
    val shownState = remember(text, resolvedLinkColor) {
        mutableStateOf(CoroutineFlowHelper.styledText(resolvedLinkColor, text))
    }
    // Each new layout or expansion rebuilds the shown text from the last layout.
    LaunchedEffect(layoutState.value, expandedState.value) {
        PostTextToggle(
            layoutState,
            text,
            resolvedLinkColor,
            resolvedLabelColor,
            showLessLabel,
            measurer,
            textStyle,
            showMoreLabel,
            expandedState,
            toggledState,
            shownState,
        )
    }
    Text(
        text = shownState.value,
        modifier = (modifier ?: Modifier).pointerInput(text) {
            detectTapGestures { offset ->
                val layout = layoutState.value ?: return@detectTapGestures
                val position = layout.getOffsetForPosition(offset)
                val shown = shownState.value
                val url = shown.getStringAnnotations("feed_post_url_action", position, position).firstOrNull()?.item
                if (url != null) {
                    // A link that cannot be opened is ignored; the tap never toggles the text.
                    runCatching { uriHandler.openUri(url) }
                } else if (shown.getStringAnnotations("feed_post_toggle_action", position, position).isNotEmpty()) {
                    toggledState.value = true
                    expandedState.value = !expandedState.value
                }
            }
        },
        style = textStyle,
        maxLines = if (expandedState.value) Int.MAX_VALUE else 3,
        onTextLayout = { layoutState.value = it },
    )
}

/** [i] in the compiled form (explicit composer and changed flags) that TextFieldLambda calls. */
@JvmName("iComposed")
fun v_2.i(
    text: String,
    style: TextStyle,
    modifier: Modifier?,
    textColor: Long,
    linkColor: Long,
    labelColor: Long,
    composer: Composer,
    changed: Int,
) = (@Composable { i(text, style, modifier, textColor, linkColor, labelColor) } as (Composer, Int) -> Unit)(composer, 0)
