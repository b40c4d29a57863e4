// Java-callable form of the Dp-taking Compose padding the compiled recipe unlock section calls (its JVM name is mangled).
package layout

import androidx.compose.ui.Modifier

object LayoutHelpers {
    /** padding(horizontal, vertical) in dp (guess: the compiled padding-VpY3zN4 argument order, horizontal first). */
    @JvmStatic fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        PaddingModifiers.symmetricPadding(modifier, horizontal, vertical)
}
