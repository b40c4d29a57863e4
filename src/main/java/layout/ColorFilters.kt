// Java-callable form of the Color-taking ColorFilter.tint (its JVM name is mangled).
package layout

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

object ColorFilters {
    /** A tint filter of the packed Color [color] (SrcIn blend). */
    @JvmStatic fun tint(color: Long): ColorFilter = ColorFilter.tint(Color(color.toULong()))
}
