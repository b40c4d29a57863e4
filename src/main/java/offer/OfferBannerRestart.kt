@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package offer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.compose2.OfferCountdownBanner

/**
 * The restart block of UiHelpersKt's OfferCountdownBanner: recomposes it with the arguments it was last called
 * with, forcing the changed bit (changed or 1) as compiled Compose restart scopes do. [kind] names the call site
 * (0: the expired offer's early return, 1: the end of the banner).
 */
class OfferBannerRestart(
    val offer: OfferTimer?,
    val onClick: () -> Unit,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        OfferCountdownBanner(offer, onClick, composer, updateChangedFlags(changed or 1))
}
