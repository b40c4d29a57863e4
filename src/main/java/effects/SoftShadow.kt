package effects

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import modifiers.customShadow

/** The app's light card shadow in [shape], spread evenly on every side (no downward offset). */
@Composable
fun Modifier.softShadow(shape: Shape): Modifier = customShadow(shape, 0f)
