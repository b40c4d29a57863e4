package app.compose.clickable

import androidx.compose.ui.Modifier
import layout.SizeModifiers

/** The level selector's fill helper; hands on to SizeModifiers.fillMaxWidth, as the caller's variable name shows. */
object ClickableModifier {
    @JvmStatic fun fill(fraction: Float, modifier: Modifier): Modifier = SizeModifiers.fillMaxWidth(fraction, modifier)
}
