/*
 * Picks between two renderers for uiState by kind: 0 selects g_2.c, and any other value selects
 * g_2.d.
 */
package app.segmented

import androidx.compose.runtime.Composable
import app.chat.items.UiState
import com.facebook.appevents.g_2

class UiStateRenderer(
    private val kind: Int,
    private val uiState: UiState
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> g_2.c(uiState)
            else -> {
                g_2.d(uiState)
            }
        }
    }
}
