// Java-callable form of the resource-id Compose Font (its JVM name is mangled by the FontStyle/FontLoadingStrategy value classes).
package layout

import androidx.compose.ui.text.font.Font

object Fonts {
    /** The font resource [resId] at normal weight and style (Font(resId)). */
    @JvmStatic fun font(resId: Int): Font = Font(resId)
}
