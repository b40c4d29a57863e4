package decorations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.paywall4.UiHelpers
import createfood.AnalyticsLogger2
import app.time.DownTriangle
import app.time.dropShadowMedium
import shapes.ArrowDirection

/**
 * The small arrow under each level label of the rating's level picker (DietaryScreens), drawn in
 * the label box's colour so the two read as one shape: app.time's DownTriangle. A null direction
 * keeps DownTriangle's default, DOWN.
 */
@Composable
fun ArrowIndicator(modifier: Modifier, color: Color, direction: ArrowDirection?) {
    DownTriangle(modifier, color, direction ?: ArrowDirection.DOWN)
}

/**
 * [ArrowIndicator] in its compiled form, as LevelSelector (the compiled level picker) calls it on
 * app.paywall4.UiHelpers with its composer: the same arrow, modifier and label colour.
 */
fun UiHelpers.directionalIcon(modifier: Modifier, color: Color, direction: ArrowDirection?, composer: Composer, changed: Int) {
    (@Composable { ArrowIndicator(modifier, color, direction) } as (Composer, Int) -> Unit)(composer, changed)
}

/**
 * The rating card's shadow in its compiled form, as LevelSelector calls it on app.paywall4.UiHelpers
 * where DietaryScreens writes `.cardStyle()`: app.time's dropShadowMedium. [mask] is its default
 * mask (bit 0 shape, bit 1 alpha); a set bit leaves that parameter at its default, and the spread
 * always keeps its own.
 */
fun UiHelpers.stringArray(modifier: Modifier, shape: Shape?, alpha: Float, composer: Composer, mask: Int): Modifier {
    fun given(bit: Int) = mask and (1 shl bit) == 0
    return (@Composable {
        when {
            given(0) && shape != null && given(1) -> modifier.dropShadowMedium(shape, alpha)
            given(0) && shape != null -> modifier.dropShadowMedium(shape)
            given(1) -> modifier.dropShadowMedium(alpha = alpha)
            else -> modifier.dropShadowMedium()
        }
    } as (Composer, Int) -> Modifier)(composer, 0)
}

/**
 * LevelSelector's TimeUiHelpers.setSpacer(modifier, space, composer, isNode): a [space] dp spacer,
 * then the end of the node (or group) that it closes, as the tree's other "spacer then end" helpers
 * do: createfood.AnalyticsLogger2's spacerAndEndNode (DietaryScreens writes the same column end as
 * Spacer(height(4.dp)) before the column closes).
 */
fun UiHelpers.setSpacer(modifier: Modifier, space: Float, composer: Composer, isNode: Boolean) =
    AnalyticsLogger2.spacerAndEndNode(space, composer, composer, modifier, isNode)
