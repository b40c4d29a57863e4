package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** [resolveColor] in receiver form, as VisibilityContent calls it on a colour resource id. */
@Composable
fun Int.resolveColor(): Color = resolveColor(this)
