// The text-field transformation classes MultiActionLambda kind 2 (the single-line codepoint transformation)
// uses under renamed names: Compose foundation's TransformedTextFieldState and OffsetMappingCalculator.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui2

internal typealias TransformedTextState = androidx.compose.foundation.text.input.internal.TransformedTextFieldState

internal typealias OffsetMapper = androidx.compose.foundation.text.input.internal.OffsetMappingCalculator
