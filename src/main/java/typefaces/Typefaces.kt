package typefaces

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/** FontFamily of fonts as compiled callers build it. */
object Typefaces {
    /** FontFamily(font): a family of the one [font]. */
    @JvmStatic
    fun family(font: Font): FontFamily = FontFamily(font)
}
