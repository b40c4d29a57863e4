/*
 * A text-field decoration box that wraps the inner field in a plain Box and aligns it to the start
 * edge, centred vertically.
 */
package zalretec

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object TextFieldDecorator {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.CenterStart
        ) {
            innerTextField()
        }
    }
}
