/*
 * Groups a ranked entry's optional decoration, border gradient and medal painter.
 */
package rank

import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.painter.Painter

data class RankDecoration(
    val decoration: Painter?,
    val borderBrush: LinearGradient,
    val medal: Painter
)
