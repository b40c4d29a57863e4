@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.ui.lambdas

import androidx.compose.foundation.text.HorizontalScrollLayoutModifier
import androidx.compose.foundation.text.TextLayoutResultProxy

/** The layout modifier that scrolls a single-line text field horizontally to keep its cursor visible. */
typealias ScrollLayoutModifier = HorizontalScrollLayoutModifier

/** A text field's text layout result, with the coordinates of the inner text field and its decoration box. */
typealias LayoutResultHolder = TextLayoutResultProxy
