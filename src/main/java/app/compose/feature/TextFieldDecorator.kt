/*
 * An object that is invoked like a composable function, as TextFieldDecorator { ... }, and draws
 * the given inner text field composable inside a single row layout.
 */
package app.compose.feature

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object TextFieldDecorator {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Full-width row that centers the inner text field vertically
        Row(Modifier.fillMaxWidth(1f), verticalAlignment = Alignment.CenterVertically) {
            innerTextField()
        }
    }
}
