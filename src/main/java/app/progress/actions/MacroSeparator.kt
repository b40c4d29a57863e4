package app.progress.actions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The gap between two macro values (calories, proteins, carbs, fats) in a shared meal's macro
 * row: an empty space [width] wide, as the share cards space their other row items.
 */
@Composable
fun MacroSeparator(width: Dp) {
    Spacer(modifier = Modifier.width(width))
}
