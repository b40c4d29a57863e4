/*
 * Supplies a text field decoration box that centres the inner field horizontally and vertically in
 * a Row carrying the given modifier.
 */
package app.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

private fun TextFieldDecorator(
    modifier: Modifier
): @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Compose requires the decoration box to call innerTextField once.
        innerTextField()
    }
}
