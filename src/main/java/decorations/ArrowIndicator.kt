package decorations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.paywall4.UiHelpers
import app.time.DownTriangle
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
