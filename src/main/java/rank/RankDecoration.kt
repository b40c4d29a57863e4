package rank

import u1.F_2

/**
 * decoration is optional while medal and borderBrush are always present.
 */
data class RankDecoration(
    val decoration: y1.b?,
    val borderBrush: F_2,
    val medal: y1.b
)
