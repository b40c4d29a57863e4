package paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/*
 * The cancellation flow's screens in compiled form, as their entry contents (PaywallScreenContent,
 * PaywallSheetContent) call them: a nullable modifier, the callbacks as the app's numbered lambdas, the caller's
 * composer and change word. Each hands on to the real composable, composed afresh (change word 0), like the facades
 * in PaywallFileFacades.kt; a null modifier takes Modifier and the callbacks' results are dropped.
 */

/** [ZalveTiaScreen] in compiled form (PaywallScreenContent). */
fun ZalveTiaScreen(
    modifier: Modifier?,
    onManage: () -> Any?,
    onKeep: () -> Any?,
    onCancel: () -> Any?,
    composer: Composer?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = (@Composable {
    ZalveTiaScreen(modifier ?: Modifier, { onManage() }, { onKeep() }, { onCancel() })
} as (Composer, Int) -> Unit)(composer!!, 0)

/** [CancellationOfferContent] in compiled form (PaywallSheetContent). */
fun CancellationOfferContent(
    modifier: Modifier?,
    onBackClick: () -> Any?,
    onPrimaryClick: () -> Any?,
    onSecondaryClick: () -> Any?,
    composer: Composer?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = (@Composable {
    CancellationOfferContent(modifier ?: Modifier, { onBackClick() }, { onPrimaryClick() }, { onSecondaryClick() })
} as (Composer, Int) -> Unit)(composer!!, 0)
