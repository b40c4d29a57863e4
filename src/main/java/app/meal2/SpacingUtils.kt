package app.meal2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import layout.PaddingModifiers
import layout.SpacerLayout

/** The padding and spacer helpers the compiled slot lambdas call; both hand on to the layout helpers. */
object SpacingUtils {
    /** padding(start, top, end, bottom) with the compiled default mask (bits 1, 2, 4, 8 = 0). */
    @JvmStatic fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        PaddingModifiers.padding(modifier, start, top, end, bottom, mask)

    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = SpacerLayout.spacer(composer, modifier)
}
