package textlayout

import androidx.compose.ui.text.TextMeasurer

/** What lays a text out for measuring (measure with a style, max lines and constraints): Compose's [TextMeasurer]. */
typealias TextMeasuring = TextMeasurer
