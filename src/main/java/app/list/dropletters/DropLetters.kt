package app.list.dropletters

import android.view.DragEvent
import androidx.compose.foundation.content.MediaType
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent

// The names under which ActionLambda's drop check (kind 5) reads Compose's drag-and-drop and media
// type members: the platform event of a DragAndDropEvent, a MediaType's MIME string, and the
// type that matches every clip.

/** The platform DragEvent this Compose event wraps. */
val DragAndDropEvent.dragEvent: DragEvent get() = toAndroidDragEvent()

/** The MIME type string of this media type ("image/\*", "text/plain", ...). */
val MediaType.mimeType: String get() = representation

/** The media type that matches any content: MediaType.All. */
val MediaType.Companion.ALL: MediaType get() = MediaType.All
