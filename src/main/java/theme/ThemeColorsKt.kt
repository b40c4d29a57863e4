package theme

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.ui.compose2.colorFromResource

/**
 * The theme colours as the compiled-form callers reach them, with the composer passed in:
 * `ThemeColorsKt.themeColor(composer, R.color.x)` (PagerItemContent's item text).
 */
object ThemeColorsKt {

    /** The colour of the app's colour resource [id] in the composition's theme. */
    @JvmStatic
    fun themeColor(composer: Composer, id: Int): Color = colorFromResource(composer, id)
}
