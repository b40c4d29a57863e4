// Compiled-form pieces of the page-dot row (DotIndicatorItemLambda) that the layout helpers lack:
// horizontal-only padding and a Box drawn with the caller's composer.
package app.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object DotIndicatorLayout {
    /** padding(horizontal = ...) with the Dp's value. */
    @JvmStatic fun padding(modifier: Modifier, horizontal: Float): Modifier = modifier.padding(horizontal = horizontal.dp)

    /** An empty Box with [modifier], composed into [composer]. */
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) =
        (@Composable { Box(modifier) } as (Composer, Int) -> Unit)(composer, 0)
}
