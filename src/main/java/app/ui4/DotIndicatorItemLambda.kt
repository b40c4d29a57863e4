/*
 * Draws one dot of a pager indicator for the item index it is given. The dot is active only when
 * the pager's current page equals that index. The state picks the dot's colour and its target
 * size, and the size change is animated. The dot is a circle-shaped background inside horizontal
 * padding of the given spacing.
 */
package app.ui4

import app.support.AnimatedValues.animateDp as animateSizeAsState
import layout.BackgroundModifier.background
import app.ui4.DotIndicatorLayout.box
import app.ui4.DotIndicatorLayout.padding
import layout.SizeModifiers.size
import androidx.compose.foundation.lazy.LazyItemScope as RowItemScope
import androidx.compose.foundation.pager.PagerState as PageState
import androidx.compose.runtime.Composer
import androidx.compose.foundation.shape.CircleShape as roundShape
import androidx.compose.ui.unit.Dp as Dimension
import androidx.compose.ui.Modifier

class DotIndicatorItemLambda(
    val pagerState: PageState,
    val activeColor: Long,
    val inactiveColor: Long,
    val activeSize: Float,
    val inactiveSize: Float,
    val spacing: Float,
) :
    Function4<RowItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p0: RowItemScope, p1: Int, p2: Composer, p3: Int) {
        // Fold the index's change state into the flags when the caller left it undecided
        val dirty = if ((p3 and 0x70) == 0) p3 or (if (p2.changed(p1)) 32 else 16) else p3
        // When the masked change flags equal 144 and the composer is skipping, nothing is redrawn
        // and the previous output is reused.
        if ((dirty and 0x2d1) == 144 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // For example, when the current page is 2, only the dot at index 2 gets the active
            // colour and size.
            val selected = pagerState.currentPage == p1
            val color = if (selected) activeColor else inactiveColor
            val dotSize =
                animateSizeAsState(
                    if (selected) activeSize else inactiveSize,
                    null,
                    "dotSizeAnimation",
                    p2,
                    384,
                    10
                )
            val dotModifier = background(
                padding(Modifier, horizontal = spacing),
                color,
                roundShape
            )
            // The size is applied outside the padded background, so the spacing is counted inside
            // the animated dot size.
            box(size((dotSize.value as Dimension).value, dotModifier), p2, 0)
        }
    }
}
