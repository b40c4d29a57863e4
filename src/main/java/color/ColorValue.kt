// Java-callable forms of Color's own members on a packed colour (Color.equals-impl0, Color.toString-impl and
// Color.copy-wmQWz5c are mangled), as RawColor and AppTheme reach them.
package color

import androidx.compose.ui.graphics.Color

object ColorValue {
    /** Whether the packed colours [a] and [b] are the same Color (Color.equals-impl0). */
    @JvmStatic fun colorEquals(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

    /** Color's own text for the packed colour [color] (Color.toString-impl). */
    @JvmStatic fun colorToString(color: Long): String = Color(color.toULong()).toString()

    /** The packed colour [color] with its alpha set to [alpha] (Color.copy(alpha = alpha)), packed again. */
    @JvmStatic fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
