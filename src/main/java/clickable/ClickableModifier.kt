package clickable

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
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

    /**
     * The cached draw modifier (drawWithCache) under the name NutrientSelectorFunction (kind 0) calls it: [onBuildDrawCache]
     * gets the CacheDrawScope and returns its DrawResult, as DrawingLambda's kind 0 does with scope.onDraw.
     */
    @JvmStatic
    fun of(modifier: Modifier, onBuildDrawCache: (Any?) -> Any?): Modifier =
        modifier.drawWithCache { onBuildDrawCache(this) as DrawResult }
}
