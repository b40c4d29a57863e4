package app.ui

import androidx.compose.ui.geometry.Offset

/**
 * A dismiss drag of the image viewer that ended below the dismiss threshold (PathUpdater): the
 * drag offset and progress at release, handed back so the image can return to rest.
 */
data class DragRelease(val offset: Offset, val progress: Float)
