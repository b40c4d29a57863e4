package app.imaging

import android.content.Context
import androidx.compose.ui.unit.Density

/**
 * The application context and the screen density a composable remembers together (rememberContextResources), so
 * resources can be resolved and sized outside composition. Guess: it only holds the two; no caller reads more.
 */
class ContextResources(val context: Context, val density: Density)
