package createfood

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * The keyboard options of the create-food text fields (ConfigurePlanContent's brand and name fields), for Java
 * callers that cannot reach KeyboardOptions' value-class constructor: the compiled calls were
 * KeyboardOptions(keyboardType = 1, imeAction = 6 or 7) with defaults mask 115, i.e. a text keyboard whose action
 * key moves to the next field ([next]) or closes the keyboard ([done]); every other option takes its default.
 */
object TextKeyboardOptions {
    @JvmField
    val next: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)

    @JvmField
    val done: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done)
}
