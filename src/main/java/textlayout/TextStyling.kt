package textlayout

import androidx.compose.ui.text.TextStyle

/** The style a text is measured or drawn with: Compose's [TextStyle]. */
typealias TextStyling = TextStyle
