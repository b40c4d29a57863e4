package app.text.input

/** `app.text.input.EditableTextState` of the profile settings' search field (ComposeLambda): Compose's [androidx.compose.foundation.text.input.TextFieldState]. */
typealias EditableTextState = androidx.compose.foundation.text.input.TextFieldState
