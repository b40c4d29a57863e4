package textlayout

import androidx.compose.ui.text.TextLayoutResult

/** A laid-out text whose lines DeferredAction kind 3 looks up by offset: Compose's [TextLayoutResult]. */
typealias TextLayoutSnapshot = TextLayoutResult
