// Java-callable form of Color's own members (Color.box-impl and Color.copy-wmQWz5c are mangled).
package layout

import androidx.compose.ui.graphics.Color

object ColorValues {
    /** The packed colour [color] boxed (nullable) so that Java receives a Color object, as `Color.box-impl` does. */
    @JvmStatic @JvmName("box") fun box(color: Long): Color? = Color(color.toULong())

    /** The packed colour [color] with its alpha set to [alpha] (Color.copy(alpha = alpha)), packed again. */
    @JvmStatic fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
