package textlayout

import androidx.compose.ui.text.TextLayoutResult

/** A laid-out text (visual overflow, its paragraphs' line ends, the layout input): Compose's [TextLayoutResult]. */
typealias LayoutResult = TextLayoutResult
