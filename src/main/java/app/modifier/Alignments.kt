package app.modifier

import androidx.compose.ui.Alignment

/**
 * Alignments of the app's text field decorators (ScreenContent places the inner text field in a Box
 * with [contentAlignment]). Guess: centred.
 */
object Alignments {
    val contentAlignment: Alignment = Alignment.Center
}
