// Java-callable form of the Dp-taking Compose offset modifier (its JVM name, offset-VpY3zN4, is mangled).
package layout

import androidx.compose.foundation.layout.offset
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object OffsetModifiers {
    /** Moves the content by [x] and [y] dp (Modifier.offset(x, y)); negative y moves it up. */
    @JvmStatic fun offset(modifier: Modifier, x: Float, y: Float): Modifier = modifier.offset(x.dp, y.dp)
}
