package clickable

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * The modifier SliderLambda puts on its text under the name clickable. Guess: it draws with content, since the
 * callback it takes (OffsetAndDrawLambda kind 3) expects a ContentDrawScope and draws the content itself.
 */
object ClickableModifier {
    @JvmStatic
    fun clickable(modifier: Modifier, onDraw: (ContentDrawScope) -> Any?): Modifier =
        modifier.drawWithContent { onDraw(this) }
}
