package app.input

/**
 * A text field's visual transformation result (the transformed text and its offset mapping) under the name the
 * vertical-scroll layout modifier of a text field uses: Compose's [androidx.compose.ui.text.input.TransformedText].
 */
typealias TextFormatResult = androidx.compose.ui.text.input.TransformedText
