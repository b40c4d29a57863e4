/*
 * Forwards the toast state, modifier and spacing unchanged to renderBottomSheet.
 */
package app.format

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.renderBottomSheet

@Composable
public fun StateBoundContent(
    state: ToastState,
    modifier: Modifier,
    spacing: Float,
) {
    renderBottomSheet(state, modifier, spacing)
}
