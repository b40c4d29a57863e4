package app.ui4.tooltipletters

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState

// ActionRunner's tooltip branch (14) reads Material 3's tooltip state under the name its compiled
// form gives the member; the name here hands on to the library member it stands for. It lives in
// its own package and is imported by name, so that other files do not see it.

/** Whether the tooltip is showing ([TooltipState.isVisible]). */
@OptIn(ExperimentalMaterial3Api::class)
internal fun TooltipState.b(): Boolean = isVisible
