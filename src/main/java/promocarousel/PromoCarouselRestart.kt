@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package promocarousel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.compose2.PromoCarousel

/**
 * The restart block of UiHelpersKt's PromoCarousel: recomposes it with the arguments it was last called with,
 * forcing the changed bit (changed or 1) as compiled Compose restart scopes do.
 */
class PromoCarouselRestart(
    val modifier: Modifier?,
    val intervalMillis: Long,
    val autoScroll: Boolean,
    val onPrimary: () -> Unit,
    val onSecondary: () -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        PromoCarousel(modifier, intervalMillis, autoScroll, onPrimary, onSecondary, composer, updateChangedFlags(changed or 1))
}
