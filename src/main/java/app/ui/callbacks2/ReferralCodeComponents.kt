package app.ui.callbacks2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The referral code cards under the names the pager pages (HorizontalPagerContent) and the Java
 * lambdas (ActionTextLambda) call them by; each hands on to the composable of the same name in
 * DialogContentKt.
 */
object ReferralCodeComponents {

    /** The invite card with the free-month badge ([app.ui.callbacks2.ReferralCodeCard]). */
    @Composable
    fun ReferralCodeCard(onClick: () -> Unit, enabled: Boolean, height: Dp?) =
        app.ui.callbacks2.ReferralCodeCard(onClick, enabled, height)

    /**
     * The code card in its compiled form: the caller's [changed] bits and defaults mask
     * [defaults], then [app.ui.callbacks2.ReferralCodeBody]'s arguments. Bit 0 of [defaults] (or a
     * null [modifier]) leaves the modifier at its default; a null [height] (in dp) lets the card
     * take its own height.
     */

    @JvmStatic
    fun ReferralCodeBody(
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
            app.ui.callbacks2.ReferralCodeBody(
                modifier = cardModifier,
                code = code,
                enabled = enabled,
                height = height?.dp,
                onClick = { onClick() },
            )
        } as (Composer, Int) -> Unit)(composer, changed)
    }
}
