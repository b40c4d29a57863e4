package app.ui.callbacks2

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
}
