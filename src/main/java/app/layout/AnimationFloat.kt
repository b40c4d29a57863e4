package app.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * The content padding GroupOptionsButton gives its label button, in dp as start, top, end, bottom (Compose's
 * [PaddingValues] of four sides).
 */
class AnimationFloat(start: Float, top: Float, end: Float, bottom: Float) :
    PaddingValues by PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
