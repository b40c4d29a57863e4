/*
 * Forwards a lazy list state and modifier to scrollIndicator, converting the numeric fields into
 * Compose types: itemSpacing becomes the Dp height, and topPadding and bottomPadding,
 * reinterpreted as unsigned packed color values, become the start and end colors.
 */
package app.segmented

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class LazyListScrollEffect(
    private val lazyListState: LazyListState,
    private val modifier: Modifier,
    private val itemSpacing: Float,
    private val topPadding: Long,
    private val bottomPadding: Long
) {
    @Composable
    operator fun invoke() {
        scrollIndicator(
            lazyListState = lazyListState,
            modifier = modifier,
            height = Dp(itemSpacing),
            startColor = Color(topPadding.toULong()),
            endColor = Color(bottomPadding.toULong())
        )
    }
}
