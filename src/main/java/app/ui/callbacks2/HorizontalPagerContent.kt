/*
 * Holds the arguments for one pager page and, when invoked, picks one of two composable pairs by
 * variant, then alternates within the pair by page parity. The two public constructors differ only
 * in parameter order, and that order alone sets the variant.
 */
package app.ui.callbacks2

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.compose.util.ActionCardWithModifier
import app.compose.util.ToggleSection

/**
 * Pager page content: even pages show a card, odd pages an animated body.
 * [variant] selects which pair of composables renders the pages.
 */
internal class HorizontalPagerContent private constructor(
    private val variant: Int,
    private val enabled: Boolean,
    private val spacing: Float,
    private val onClick: () -> Unit,
    private val label: String,
    private val onAction: () -> Unit,
) : PagePlaceHolder {
    /**
     * Callback first selects variant 0, the referral code card and body.
     */
    constructor(
        onClick: () -> Unit,
        enabled: Boolean,
        spacing: Float,
        label: String,
        onAction: () -> Unit,
    ) : this(0, enabled, spacing, onClick, label, onAction)

    /**
     * Boolean first selects variant 1, the toggle section and action card.
     */
    constructor(
        enabled: Boolean,
        spacing: Float,
        onClick: () -> Unit,
        label: String,
        onAction: () -> Unit,
    ) : this(1, enabled, spacing, onClick, label, onAction)

    /**
     * Pages 0, 2, 4 render the first composable of the pair and pages 1, 3, 5 the second; spacing
     * is converted to dp at each call.
     */
    override fun invoke(pagerScopanAlot: PagerScope, pageIndex: Int, composer: Composer?, modifier: Int) {
        when (variant) {
            0 ->
                when (pageIndex % 2) {
                    0 -> ReferralCodeComponents.ReferralCodeCard(onClick, enabled, spacing.dp)
                    else -> ReferralCodeComponents.ReferralCodeBody(
                        label,
                        onAction,
                        spacing.dp,
                        animateEntrance = true,
                    )
                }

            else ->
                when (pageIndex % 2) {
                    // onClick feeds onSelectPreferences here, and label becomes the chip text.
                    0 -> ToggleSection(enabled = enabled, spacing = spacing.dp, onSelectPreferences = onClick)
                    else -> ActionCardWithModifier(
                        assistChipText = label,
                        button = onAction,
                        spacing = spacing.dp,
                        animateEntrance = true,
                    )
                }
        }
    }
}
