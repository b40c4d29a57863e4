// Java-callable form of Material3's MaterialTheme(colorScheme, shapes, typography, content) as AppTheme's compiled
// composables call it under app.flow.AuthManager.
package app.flow

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

object AuthManager {
    /**
     * MaterialTheme in its compiled form: the colour scheme, shapes, typography and content, then the composer, the
     * changed flags and the defaults mask (bits 0-2: a set bit, or a null value, leaves the colour scheme, shapes or
     * typography at the enclosing theme's, as MaterialTheme's own defaults do).
     */
    @JvmStatic fun render(
        colorScheme: ColorScheme?,
        shapes: Shapes?,
        typography: Typography?,
        content: (Composer, Int) -> Any?,
        composer: Composer,
        changed: Int,
        mask: Int,
    ) {
        fun given(bit: Int) = mask and (1 shl bit) == 0
        (@Composable {
            MaterialTheme(
                colorScheme = if (given(0) && colorScheme != null) colorScheme else MaterialTheme.colorScheme,
                shapes = if (given(1) && shapes != null) shapes else MaterialTheme.shapes,
                typography = if (given(2) && typography != null) typography else MaterialTheme.typography,
            ) { content(currentComposer, 0) }
        } as (Composer, Int) -> Unit)(composer, changed)
    }
}
