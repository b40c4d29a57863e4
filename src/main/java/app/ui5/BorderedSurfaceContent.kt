/*
 * Draws a box filled with the colour resource colorRes in the borderBrush shape, and adds a soft
 * shadow under it only when the system is not in dark theme. It is a composable slot lambda that
 * takes a SliderState but never reads it. The shadow modifier is built inside a replace group, so
 * the part that changes with the theme keeps a stable place in the composition.
 */
package app.ui5

import androidx.compose.material3.SliderState
import kotlin.Unit
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.graphics.Shape

class BorderedSurfaceContent(
    val cornerRadius: Float,
    val opacity: Float,
    val colorRes: Int,
    val borderBrush: Shape
) : Function3<SliderState, Composer, Int, Unit> {

    override fun invoke(slider: SliderState, composer2: Composer, v: Int): Unit {
        // The body runs unless the changed flags report nothing new and the composer allows
        // skipping. In that case the whole group is skipped.
        if (((v and 81) != 16 || !composer2.skipping)) {
            composer2.startReplaceGroup(-53888306)
            // In dark theme this stays the empty Modifier, so the box has no shadow.
            var composables: Modifier = Modifier
            if (!(@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composer2, 0)) {
                val categorylabelcolor = Color(composer2.consume(LocalContext).getColor(2131099993))
                // Soft shadow with a zero offset
                composables = dropShadowOf(
                    composables,
                    borderBrush,
                    shadowOf(
                        8f,
                        0.4f,
                        0.1f,
                        categorylabelcolor,
                        (0.0f.toBits().toLong() shl 32) or (0.0f.toBits().toLong() and 0xFFFFFFFF)
                    )
                )
            }
            composer2.endReplaceGroup()
            (@Composable { Box(composables.size(cornerRadius.dp, opacity.dp).background(Color(composer2.consume(LocalContext).getColor(colorRes)), borderBrush)) } as (Composer, Int) -> Unit)(composer2, 0)
        } else {
            composer2.skipToGroupEnd()
        }
    }
}
