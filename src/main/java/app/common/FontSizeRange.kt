package app.common

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The sizes a text may take when it shrinks to fit its box: it starts at [max] and goes down by
 * [step] while it overflows, never below [min].
 */
data class FontSizeRange(
    val min: TextUnit,
    val max: TextUnit,
    val step: TextUnit = 1.sp,
)
