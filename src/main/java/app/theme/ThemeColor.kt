package app.theme

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/** The app's colour [id] (light or night values from the resources) in the current composition. */
@Composable
fun themeColor(@ColorRes id: Int): Color = colorResource(id)
