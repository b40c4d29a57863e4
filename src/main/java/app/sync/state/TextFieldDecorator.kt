/*
 * Renders the inner text field as is, adding no surrounding decoration.
 */
package app.sync.state

import androidx.compose.runtime.Composable

object TextFieldDecorator {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) = innerTextField()
}
