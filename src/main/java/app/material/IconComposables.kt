package app.material

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Material 3's [Icon] in its compiled call form (explicit composer, changed flags and defaults mask), as the
 * profile settings' content (ComposeLambda) calls it.
 */
object IconComposables {

    /** [Icon] of a painter; [defaults] bit 2 leaves [modifier] at Modifier, bit 3 leaves [tint] at LocalContentColor. */
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, defaults: Int) {
        (@Composable {
            Icon(
                painter,
                contentDescription,
                if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
                if (defaults and 8 != 0) LocalContentColor.current else tint,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** [Icon] of a vector image; [tint] is the packed colour value; the [defaults] mask as in [icon]. */
    fun vectorIcon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        (@Composable {
            Icon(
                imageVector,
                contentDescription,
                if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
                if (defaults and 8 != 0) LocalContentColor.current else Color(tint.toULong()),
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
