package app.chart2

import androidx.compose.ui.graphics.Color

/*
 * Colour helpers for the chart's Java classes, which hold a colour as its packed value
 * ([Color.value] as a Long) and can't call Color's own members.
 */

object PackedColors {
/** Whether the packed colours [a] and [b] are the same colour (Color's equality). */
@JvmStatic fun colorsEqual(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

/** The packed colour [color] as Color prints it, e.g. `Color(1.0, 0.0, 0.0, 1.0, sRGB IEC61966-2.1)`. */
@JvmStatic fun colorText(color: Long): String = Color(color.toULong()).toString()
}
