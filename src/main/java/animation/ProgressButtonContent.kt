/*
 * Draws the inside of a row-based button as an 18 dp icon, a 4 dp spacer and a 14 sp text label in
 * the progress body text style. The variant picks the drawable, the string and the color. Variants
 * 0 and 2 give identical output with a tinted icon, while 1, 3 and any other value give a second
 * identical form with an untinted icon and a different string and text color. The companion
 * exposes one shared instance per variant, and each branch skips recomposition on its own when the
 * composer allows.
 */
package animation

import app.ui.compose2.UiHelpersKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressTextStyles
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

class ProgressButtonContent(
    private val variant: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        when (variant) {
            0 -> {
                // When the masked change bits equal 16 and the composer reports that it may skip,
                // the group ends early and the previous output stays.
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The icon size; in this branch the tint and the label color come from the same
                // color resource.
                val modifier = Modifier.size(18.dp)
                (@Composable { Image((@Composable { painterResource(2131232693) } as (Composer, Int) -> Painter)(composer, 0), "", modifier = modifier, colorFilter = ColorFilter.tint(UiHelpersKt.colorResource(composer, 2131099869))) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { Spacer(Modifier.width(4.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { BasicText(composer.consume(LocalContext).resources.getString(2132086571), style = ProgressTextStyles.BODY_TEXT_STYLE.copy(color = UiHelpersKt.colorResource(composer, 2131099869), fontSize = 14.sp)) } as (Composer, Int) -> Unit)(composer, 0)
            }
            // Unlike variant 0, the icon has no colorFilter, and a different drawable, string and
            // text color resource are used.
            1 -> {
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Same 18 dp icon size as the other branches.
                val modifier2 = Modifier.size(18.dp)
                (@Composable { Image((@Composable { painterResource(2131231425) } as (Composer, Int) -> Painter)(composer, 0), "", modifier = modifier2) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { Spacer(Modifier.width(4.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { BasicText(composer.consume(LocalContext).resources.getString(2132087516), style = ProgressTextStyles.BODY_TEXT_STYLE.copy(color = UiHelpersKt.colorResource(composer, 2131099868), fontSize = 14.sp)) } as (Composer, Int) -> Unit)(composer, 0)
            }
            // Repeats variant 0 exactly.
            2 -> {
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val modifier3 = Modifier.size(18.dp)
                (@Composable { Image((@Composable { painterResource(2131232693) } as (Composer, Int) -> Painter)(composer, 0), "", modifier = modifier3, colorFilter = ColorFilter.tint(UiHelpersKt.colorResource(composer, 2131099869))) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { Spacer(Modifier.width(4.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { BasicText(composer.consume(LocalContext).resources.getString(2132086571), style = ProgressTextStyles.BODY_TEXT_STYLE.copy(color = UiHelpersKt.colorResource(composer, 2131099869), fontSize = 14.sp)) } as (Composer, Int) -> Unit)(composer, 0)
            }
            else -> {
                // Also reached for any variant outside 0 to 2; repeats variant 1.
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val modifier4 = Modifier.size(18.dp)
                (@Composable { Image((@Composable { painterResource(2131231425) } as (Composer, Int) -> Painter)(composer, 0), "", modifier = modifier4) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { Spacer(Modifier.width(4.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { BasicText(composer.consume(LocalContext).resources.getString(2132087516), style = ProgressTextStyles.BODY_TEXT_STYLE.copy(color = UiHelpersKt.colorResource(composer, 2131099868), fontSize = 14.sp)) } as (Composer, Int) -> Unit)(composer, 0)
            }
        }
    }

    /**
     * Shared instances for variants 0 to 3; VARIANT_C renders like VARIANT_A and VARIANT_D like
     * VARIANT_B.
     */
    companion object {
        @JvmField
        val VARIANT_A: ProgressButtonContent = ProgressButtonContent(0)

        @JvmField
        val VARIANT_B: ProgressButtonContent = ProgressButtonContent(1)

        @JvmField
        val VARIANT_C: ProgressButtonContent = ProgressButtonContent(2)

        @JvmField
        val VARIANT_D: ProgressButtonContent = ProgressButtonContent(3)
    }
}
