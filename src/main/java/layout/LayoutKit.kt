package layout

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** The sheet layout helpers UiLambda calls in their compiled form. */
object LayoutKit {
    /** Pads the sheet clear of the system insets; that these are the navigation bars is a guess. */
    @JvmStatic fun insetsPadding(modifier: Modifier): Modifier = modifier.navigationBarsPadding()

    /** padding(horizontal, vertical) with the compiled default mask (bit 1 horizontal, bit 2 vertical = 0). */
    @JvmStatic fun horizontalPadding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        PaddingModifiers.symmetricPaddingDefault(modifier, horizontal, vertical, mask)
}
