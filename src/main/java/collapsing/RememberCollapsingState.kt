package collapsing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.CollapsibleState

/**
 * The collapsing header's state of the group detail screen, remembered across recompositions: a
 * [CollapsibleState] whose collapsed height is the toolbar's, [toolbarHeightPx] (status bar, 8 dp
 * and the 44 dp row, in px). A new toolbar height starts a new state.
 */
@Composable
fun rememberCollapsingState(toolbarHeightPx: Float): CollapsibleState =
    remember(toolbarHeightPx) { CollapsibleState(toolbarHeightPx) }
