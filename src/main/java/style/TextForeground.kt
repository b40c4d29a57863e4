@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package style

import androidx.compose.ui.text.style.BrushStyle
import androidx.compose.ui.text.style.ColorStyle
import androidx.compose.ui.text.style.TextForegroundStyle

/** Compose's text foreground style (a span's color or brush) and its kinds. */
typealias TextForeground = TextForegroundStyle

typealias BrushForeground = BrushStyle

typealias ColorForeground = ColorStyle

typealias UnspecifiedForeground = TextForegroundStyle.Unspecified
