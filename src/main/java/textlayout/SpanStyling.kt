package textlayout

import androidx.compose.ui.text.SpanStyle

/** The style pushed on a span of a styled text (font size, colour ...): Compose's [SpanStyle]. */
typealias SpanStyling = SpanStyle
