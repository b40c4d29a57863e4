package K0

/**
 * `K0.d_2`, the line limits of the compiled search field (FragmentCollector's search row passes its single-line
 * value to basicTextFieldState): Compose foundation's [androidx.compose.foundation.text.input.TextFieldLineLimits].
 */
typealias d_2 = androidx.compose.foundation.text.input.TextFieldLineLimits
