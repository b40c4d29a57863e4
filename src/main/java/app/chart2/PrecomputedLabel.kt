/*
 * Holds an epoch day's label laid out in selected and unselected styles.
 */
package app.chart2

import androidx.compose.ui.text.TextLayoutResult

data class PrecomputedLabel(
    val epochDay: Long,
    val selectedLayout: TextLayoutResult,
    val unselectedLayout: TextLayoutResult
)
