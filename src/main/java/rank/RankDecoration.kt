package rank

import u1.F_2
import androidx.compose.ui.graphics.painter.Painter

/**
 * decoration is optional while medal and borderBrush are always present.
 */
data class RankDecoration(
    val decoration: Painter?,
    val borderBrush: F_2,
    val medal: Painter
)
