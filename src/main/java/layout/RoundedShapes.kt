// Java-callable form of the Compose rounded-corner shape functions (their Dp forms have mangled JVM names).
package layout

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object RoundedShapes {
    /** Corners rounded by [percent] of the shorter side (50 or more: a pill). */
    @JvmStatic fun rounded(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)

    /** Corners of [size] dp, as the Dp form of RoundedCornerShape. */
    @JvmStatic fun rounded(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}
