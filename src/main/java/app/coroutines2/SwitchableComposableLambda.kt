/*
 * Wraps one of three close-button composables in a single invokable object. Variant 0 and variant
 * 1 each pick one button, and any other value falls back to PlanPremiumCloseButton. All three get
 * the same modifier, size and close callback.
 */
package app.coroutines2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.follow.ui.ProfileCloseButton
import app.premium.PlanPremiumCloseButton
import app.widgets.CloseBanner

class SwitchableComposableLambda(
    private val modifier: Modifier,
    private val sizeDp: Float,
    private val onClose: () -> Unit,
    changed: Int,
    private val variant: Int
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> CloseBanner(modifier, sizeDp, onClose)
            1 -> ProfileCloseButton(
                modifier, sizeDp, onClose
            )
            else -> PlanPremiumCloseButton(modifier, sizeDp, onClose)
        }
    }
}
