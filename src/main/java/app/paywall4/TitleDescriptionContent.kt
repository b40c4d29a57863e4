/*
 * Holds the arguments for one benefit row and, when invoked in composition, passes them unchanged
 * to PaywallComposables2.BenefitRow.
 */
package app.paywall4

import androidx.compose.runtime.Composable

class TitleDescriptionContent(
    private val iconRes: Int,
    private val title: String,
    private val description: String,
    private val highlighted: Boolean,
    private val color: Long,
    private val borderWidth: Float,
) {
    @Composable
    operator fun invoke() {
        PaywallComposables2.BenefitRow(iconRes, title, description, highlighted, color, borderWidth)
    }
}
