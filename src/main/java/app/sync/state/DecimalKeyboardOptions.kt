package app.sync.state

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType

/** The keyboard of the exercise editor's calorie field: decimal numbers. */
val decimalKeyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
