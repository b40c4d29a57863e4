/*
 * Implements a three-argument function whose body is picked by the integer `$id`, so one class
 * serves as several composable content lambdas, and the companion keeps one shared instance per
 * id. Each call casts its first argument to the scope the caller supplies, casts its second to the
 * Composer, emits UI through that composer and returns Unit. Ids 0 and 1 draw the same 12 sp
 * caption and differ only in the TextLayoutListener id. Id 2 shows SupportSection, and any other
 * id draws a text label and is the only case that reads the third argument.
 */
package app.paywall4

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.foundation.layout.RowScope
import androidx.navigation.NavBackStackEntry as BackStackEntry
import app.paywall3.DialogDismissCallback
import androidx.compose.ui.text.TextStyle
import app.compose.lambdas.TextStyle
import app.ui.compose2.UiHelpersKt
import app.uihelpers.UiHelpers
import app.uihelpers.fontFamily
import app.ui.copy

import app.screen.TextLayoutListener
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.Font
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.material3.LocalTextStyle

class LambdaFunctions(val `$id`: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {

        // `$id` is fixed at construction, so an instance always takes the same branch;
        // BUTTON_LABEL's 3 and any id above 2 land in the else branch.
        when (`$id`) {
            0 -> {
                arg0 as AnimatedVisibilityScope
                val composer = arg1 as Composer
                // The caption fills the width and is inset by 20 + 32 = 52 dp on the left and on
                // the right.
                val modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = (20f + 32).dp)
                val text = composer.consume(LocalContext).resources.getString(2132083696)
                val localTextStyle = LocalTextStyle
                val v = composer as Composer
                val textStyle3 = v.consume(localTextStyle) as TextStyle
                val fontSize = 12.sp
                val fontFamily = UiHelpers.fontFamily(Font(2131296270))
                // The style starts from whatever LocalTextStyle provides at this point in the tree
                // and goes through copy with the resource color, 12 sp and the font family.
                val style = TextStyle.copy(textStyle3, UiHelpersKt.colorResource(v, 2131100169), fontSize, null, fontFamily, 0L, null, 3, 0L, null, null,
                    16744412)
                (@Composable { Text(text, modifier = modifier, onTextLayout = TextLayoutListener(17), style = style) } as (Composer, Int) -> Unit)(v, 0)
                return Unit
            }
            1 -> {
                arg0 as AnimatedVisibilityScope
                val composer = arg1 as Composer
                val modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = (20f + 32).dp)
                val text = composer.consume(LocalContext).resources.getString(2132083696)
                val localTextStyle = LocalTextStyle
                val v = composer as Composer
                val textStyle3 = v.consume(localTextStyle) as TextStyle
                val fontSize = 12.sp
                val fontFamily = UiHelpers.fontFamily(Font(2131296270))
                val style = TextStyle.copy(textStyle3, UiHelpersKt.colorResource(v, 2131100169), fontSize, null, fontFamily, 0L, null, 3, 0L, null, null,
                    16744412)
                (@Composable { Text(text, modifier = modifier, onTextLayout = TextLayoutListener(18), style = style) } as (Composer, Int) -> Unit)(v, 0)
                return Unit
            }
            2 -> {
                arg0 as BackStackEntry
                val composer = arg1 as Composer
                // The back-stack entry is cast but not used; SupportSection gets a null modifier
                // and a DialogDismissCallback as its click.
                ScreenComposables.SupportSection(null, DialogDismissCallback(20), composer, 48)
                return Unit
            }
            else -> {
                arg0 as RowScope
                val composer = arg1 as Composer
                val changed = (arg2 as Number).toInt()
                // arg2 holds Compose changed bits as a boxed number; when they equal 16 under mask
                // 0x51 and the composer can skip, the label emitted earlier is kept and nothing is
                // redrawn.
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val text = composer.consume(LocalContext).resources.getString(2132083576)
                    // This style is built fresh instead of copied from LocalTextStyle, so ambient
                    // text settings are not inherited; the color goes to Text as its own argument.
                    val style = TextStyle(0L, 16.sp, null, UiHelpers.fontFamily(Font(2131296271)),
                        0L, null, 0, 0, 0L, null, null, 16777181)
                    (@Composable { Text(text, color = ColorValue.TextColor, style = style) } as (Composer, Int) -> Unit)(composer, 0)
                }
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val ANIMATED_CAPTION = LambdaFunctions(0)

        @JvmField
        val ANIMATED_CAPTION_ALTERNATE = LambdaFunctions(1)

        @JvmField
        val SUPPORT_DESTINATION = LambdaFunctions(2)

        @JvmField
        val BUTTON_LABEL = LambdaFunctions(3)
    }
}
