package app.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * material3's Surface in its compiled form (SurfaceKt.Surface-T9BRK9s, S0.G3_2.a) for the compiled-form callers
 * (Kotlin and Java) that pass the composer themselves.
 */
object Surfaces {
    /**
     * Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content), then the
     * caller's composer, its change word and the defaults mask. Colours come packed (Long) or as Colors, elevations
     * as the Dp's Float or as Dps. A parameter whose bit is set in [defaults] (or a null slot) takes the library
     * default: Modifier, RectangleShape, colorScheme.surface, contentColorFor(color), 0 dp, 0 dp, no border.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun surface(
        modifier: Modifier?,
        shape: Shape?,
        color: Any?,
        contentColor: Any?,
        tonalElevation: Any?,
        shadowElevation: Any?,
        border: BorderStroke?,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        fun isDefault(index: Int) = defaults and (1 shl index) != 0
        // The change word describes Surface's own parameters, not the wrapper's, so the wrapper gets 0
        // (compose it).
        (@Composable {
            val container = if (isDefault(2)) MaterialTheme.colorScheme.surface else colorOf(color)
            Surface(
                modifier = if (isDefault(0) || modifier == null) Modifier else modifier,
                shape = if (isDefault(1) || shape == null) RectangleShape else shape,
                color = container,
                contentColor = if (isDefault(3)) contentColorFor(container) else colorOf(contentColor),
                tonalElevation = if (isDefault(4)) Dp(0f) else dpOf(tonalElevation),
                shadowElevation = if (isDefault(5)) Dp(0f) else dpOf(shadowElevation),
                border = if (isDefault(6)) null else border,
                content = content as @Composable () -> Unit,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    private fun colorOf(value: Any?): Color = when (value) {
        is Color -> value
        is Long -> Color(value.toULong())
        else -> Color.Unspecified
    }

    private fun dpOf(value: Any?): Dp = when (value) {
        is Dp -> value
        is Number -> Dp(value.toFloat())
        else -> Dp(0f)
    }
}
