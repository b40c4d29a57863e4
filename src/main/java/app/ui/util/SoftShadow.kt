package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import effects.softShadow

/**
 * The app's soft card shadow ([effects.softShadow]) as a modifier of its own, for call sites that
 * chain it onto another modifier with then(...) (app.dashboard.FastingSweepContent's card).
 */
@Composable
fun softShadow(shape: Shape): Modifier = Modifier.softShadow(shape)
