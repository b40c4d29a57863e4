@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package banners

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.compose2.PremiumBanner
import app.ui.compose2.PremiumBannerNoRipple

/**
 * The restart block of UiHelpersKt's two premium banners: recomposes the banner that [kind] names (11:
 * PremiumBanner, 10: PremiumBannerNoRipple) with its click, forcing the changed bit (changed or 1) as compiled
 * Compose restart scopes do.
 */
class BannerRestart(
    val onClick: () -> Unit,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = when (kind) {
        11 -> PremiumBanner(onClick, composer, updateChangedFlags(changed or 1))
        10 -> PremiumBannerNoRipple(onClick, composer, updateChangedFlags(changed or 1))
        else -> throw IllegalArgumentException("BannerRestart: kind $kind is not written")
    }
}
