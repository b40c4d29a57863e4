/*
 * Draws a confirm-style button body: an 18-unit check-circle image tinted with the theme's accent
 * colour, a 5-unit spacer, then a localized label in 14 sp text in the same accent colour and a
 * font looked up from a resource. The body runs inside invoke, whose second and third arguments
 * must be the Composer and an integer change mask; the first argument is ignored. After drawing,
 * it stores the current LocalView in resultHolder, so the caller's reference is only updated on
 * passes where the body actually executes.
 */
package app.meal.ui

import androidx.compose.runtime.Composer
import app.customtabs.ColorFilterHolder
import androidx.compose.ui.graphics.BlendMode
import app.helpers.ComposableHelpers
import layout.SpacerLayout.spacer as Spacer
import app.layout.size
import app.layout.width
import layout.TextComposables.Text
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.text.TextStyle
import app.compose.lambdas.TextStyle
import androidx.compose.ui.Modifier
import app.uikit.fontResource
import com.dalrivo.technologies.Draleto.R
import kotlin.jvm.internal.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalView
import androidx.compose.foundation.Image

class ButtonContentLambda(
    val themeColors: ColorScheme,
    val resultHolder: Ref.ObjectRef<Any?>,
) : Function3<Any?, Any?, Any?, Unit> {

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // When the masked change bits equal 16 and the composer allows skipping, the whole body is
        // skipped, so neither the content nor resultHolder is touched on that pass.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val iconModifier = size(18, modifier)
            val painter = (@Composable { painterResource(R.drawable.ic_check_circle) } as (Composer, Int) -> Painter)(composer, 0)
            // The content description and the label are both resolved through the Context taken
            // from LocalContext, so they follow the current locale's string resources.
            val contentDescription = composer.consume(LocalContext).resources.getString(R.string.button_description)
            val accent = themeColors.accentColor()
            (@Composable { Image(painter, contentDescription, modifier = iconModifier, colorFilter = ColorFilterHolder(accent, BlendMode.SrcIn)) } as (Composer, Int) -> Unit)(composer, 0)
            Spacer(composer, width(5, modifier))

            val label = composer.consume(LocalContext).resources.getString(R.string.confirm_action_loggable)
            val fontSize = 14.sp
            val fontFamily = ComposableHelpers.fontFamily(fontResource(R.dimen.bottom_snappbar_height))
            val textColor = themeColors.accentColor()
            Text(
                label, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                TextStyle(textColor, fontSize, null, fontFamily, 0L, null, 0, 0, 0L, null, null, 16777180),
                composer, 0, 24960, 110590,
            )

            // Written last, after all composable calls; a caller reading resultHolder before the
            // first full execution sees its earlier value.
            resultHolder.element = composer.consume(LocalView)
        }
    }
}
