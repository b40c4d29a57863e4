@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package style

import androidx.compose.ui.text.style.TextForegroundStyle

typealias TextForeground = TextForegroundStyle
