package app.flow

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Position providers for tooltips, for compiled-form callers that pass the composer themselves.
 */
@OptIn(ExperimentalMaterial3Api::class)
object TooltipPositions {
    /**
     * Material3's plain-tooltip position provider. [spacing] is the gap to the anchor in dp; a
     * non-zero [defaults] mask means the caller left it out, so the library's default gap is used.
     */
    @JvmStatic
    fun rememberPositionProvider(spacing: Float, composer: Composer, changed: Int, defaults: Int): PopupPositionProvider =
        (@Composable {
            if (defaults != 0) {
                TooltipDefaults.rememberPlainTooltipPositionProvider()
            } else {
                TooltipDefaults.rememberPlainTooltipPositionProvider(spacing.dp)
            }
        } as (Composer, Int) -> PopupPositionProvider)(composer, 0)
}
