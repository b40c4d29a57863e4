@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.ui.lambdas

import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.TextLayoutResultProxy

/**
 * A scrolling text field's scroll position (offset, maxOffset, update), as VerticalScrollLayoutModifier keeps it
 * and ActionDispatcher (kind 1, the scroll-delta clamp) reads it.
 */
typealias MigrateRecordLambda = TextFieldScrollerPosition

/** The text field's text layout result as VerticalScrollLayoutModifier's provider gives it ([LayoutResultHolder]). */
typealias CreatePriveRiaState = TextLayoutResultProxy
