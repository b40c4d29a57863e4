package paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * [PriveRiaContent] as a back stack entry's content (PaywallContentLambda) calls it, with the compiled call's names:
 * the modifier ([trackable], none means the default), back ([onClick]), invite ([onContinue]) and leave
 * ([onClick2]) in that order. [composable] and [changed] are the compiled call's composer and flags, which Compose
 * passes itself, so they are not read.
 */
@Composable
fun PriveRiaContent(
    trackable: Modifier?,
    onClick: () -> Unit,
    onContinue: () -> Unit,
    onClick2: () -> Unit,
    composable: Composer,
    changed: Int,
) {
    PriveRiaContent(modifier = trackable ?: Modifier, onBack = onClick, onInvite = onContinue, onLeave = onClick2)
}
