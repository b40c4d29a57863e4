package app.padding

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The padding that NutrientSelectorFunction's layouts (kinds 5 and 6) take back off each side of a
 * child measured wider or taller. Guess: 8.dp each way.
 */
object LayoutPadding {
    val horizontal: Dp = 8.dp
    val vertical: Dp = 8.dp
}
