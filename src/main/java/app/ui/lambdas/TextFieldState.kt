@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.ui.lambdas

import androidx.compose.foundation.text.LegacyTextFieldState

/** The state of a legacy (value-based) text field, as Compose foundation's CoreTextField keeps it. */
typealias TextFieldState = LegacyTextFieldState
