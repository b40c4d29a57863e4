package app.textstyle

/**
 * Compose ui's [androidx.compose.ui.text.style.TextAlign] under the name the compiled TextFieldSlot
 * builds its placeholder's alignment with (`Callbacks(5)`: TextAlign's packed value 5, Start).
 */
typealias Callbacks = androidx.compose.ui.text.style.TextAlign
