package app.feed3

import androidx.compose.ui.geometry.Offset

/**
 * Where a too-short drag of the shared post left it: its offset and the dismiss progress, from
 * which the post animates back into place.
 */
data class CaloriesState(
    val offset: Offset,
    val progress: Float
)
