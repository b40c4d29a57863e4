package paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallProductUiState

/**
 * The composables of PaywallScreenKt.kt as their compiled callers reach them, through the class name with the
 * caller's composer and change word last: `PaywallScreenKt.PaywallBenefits(composer, changed)`. Each one composes
 * the file's function; the change word describes the caller's arguments, so the function is composed afresh (0).
 * (PaywallScreenKt.kt has no @file:JvmName("PaywallScreenKt"): its own class is PaywallScreenKtKt.)
 */
object PaywallScreenKt {

    /** [paywall.PaywallContent]: the paywall page with its back, restore, close and continue actions. */
    @JvmStatic
    fun PaywallContent(
        modifier: Modifier,
        onBack: () -> Unit,
        onRestore: () -> Unit,
        onClose: () -> Unit,
        onContinue: () -> Unit,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable { paywall.PaywallContent(modifier, onBack, onRestore, onClose, onContinue) } as (Composer, Int) -> Unit)(composer, 0)

    /** [paywall.ProductSummary]: the chosen product's price box and continue button. */
    @JvmStatic
    fun ProductSummary(
        product: PaywallProductUiState?,
        planMessage: String?,
        onContinue: () -> Unit,
        isFreeTrial: Boolean,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable { paywall.ProductSummary(product, planMessage, onContinue, isFreeTrial) } as (Composer, Int) -> Unit)(composer, 0)

    /** [paywall.PaywallBenefits]: the list of premium benefits. */
    @JvmStatic
    fun PaywallBenefits(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        (@Composable { paywall.PaywallBenefits() } as (Composer, Int) -> Unit)(composer, 0)
}
