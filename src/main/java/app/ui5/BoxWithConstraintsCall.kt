package app.ui5

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Foundation's BoxWithConstraints(modifier, contentAlignment, content) in the compiled form the
 * slot lambdas call it (SliderContent2): [content] is a composable lambda over
 * BoxWithConstraintsScope; [defaults] 4 leaves propagateMinConstraints at its default (false),
 * other masks are not used by the callers.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun boxWithConstraints(
    modifier: Modifier,
    contentAlignment: Alignment,
    content: Function3<*, *, *, *>,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    (@Composable {
        BoxWithConstraints(modifier, contentAlignment, content = content as @Composable BoxWithConstraintsScope.() -> Unit)
    } as (Composer, Int) -> Unit)(composer, 0)
}
