package app.text.input

/** `app.text.input.LineLimits` of the profile settings' search field (ComposeLambda 24): Compose's [androidx.compose.foundation.text.input.TextFieldLineLimits]. */
typealias LineLimits = androidx.compose.foundation.text.input.TextFieldLineLimits
