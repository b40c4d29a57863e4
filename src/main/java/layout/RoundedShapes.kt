// Java-callable form of the Compose rounded-corner shape functions (their Dp forms have mangled JVM names).
package layout

import androidx.compose.foundation.shape.RoundedCornerShape

object RoundedShapes {
    /** Corners rounded by [percent] of the shorter side (50 or more: a pill). */
    @JvmStatic fun rounded(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)

    @JvmStatic fun rounded(percent: Float): RoundedCornerShape = RoundedCornerShape(percent.toInt())
}
