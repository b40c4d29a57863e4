package app.foundation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Compose foundation's background and border modifiers in the call form the compiled composables use (the modifier
 * passed first, the colour as its packed Long, the width in dp), as PhaseScreens' goal card and value field call
 * them.
 */
object FoundationKt {

    /** Modifier.background(Color([color]), [shape]). */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)

    /** Modifier.border([width].dp, Color([color]), [shape]). */
    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(width.dp, Color(color.toULong()), shape)
}
