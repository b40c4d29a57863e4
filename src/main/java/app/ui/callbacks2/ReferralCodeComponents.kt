package app.ui.callbacks2

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The referral code card in the call form the Java lambdas use (ActionTextLambda calls
 * `ReferralCodeComponents.ReferralCodeBody`): it hands on to [ReferralCodeBody] in DialogContentKt.
 */
object ReferralCodeComponents {

    /**
     * The code card in its compiled form: the caller's [changed] bits and defaults mask
     * [defaults], then [ReferralCodeBody]'s arguments. Bit 0 of [defaults] (or a null [modifier])
     * leaves the modifier at its default; a null [height] (in dp) lets the card take its own
     * height. Its JVM name is the one the Java callers use.
     */
    @JvmStatic
    @JvmName("ReferralCodeBody")
    fun referralCodeBodyCompiled(
        changed: Int,
        defaults: Int,
        composer: Composer,
        code: String,
        onClick: Function0<*>,
        modifier: Modifier?,
        height: Float?,
        enabled: Boolean,
    ) {
        val cardModifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier
        (@Composable {
            ReferralCodeBody(
                modifier = cardModifier,
                code = code,
                enabled = enabled,
                height = height?.dp,
                onClick = { onClick() },
            )
        } as (Composer, Int) -> Unit)(composer, changed)
    }

    /**
     * The profile's referral card: a pager of [pagerState]'s pages, the invitation card
     * ([ReferralCodeCard], tapping it runs [onShare]) on even pages and the code card
     * ([ReferralCodeBody], tapping it runs [onCopy]) on odd ones. Guess: the pages take their own
     * width; [codeWidth] (the code text's measured width in px) is not needed to lay them out.
     */
    @Composable
    fun ReferralCodeCard(
        pagerState: PagerState,
        enabled: Boolean,
        code: String,
        codeWidth: Int,
        onCopy: () -> Unit,
        onShare: () -> Unit,
    ) {
        HorizontalPager(state = pagerState) { page ->
            if (page % 2 == 0) {
                app.ui.callbacks2.ReferralCodeCard(onClick = onShare, enabled = enabled, height = null)
            } else {
                ReferralCodeBody(code = code, enabled = enabled, onClick = onCopy)
            }
        }
    }
}
