/*
 * Supplies composable content for two slots, chosen by kind. Kind 0 draws a single row inside a
 * bordered, rounded box, with a NotificationToggleRow labelled by the connection-name string and
 * given the boolean callback, followed by 18 dp of space. Any other kind fills the available width
 * and height with a Box holding a ToastOverlay that receives the same callback.
 */
package app.notifications2
import com.dalrivo.technologies.Draleto.R

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.overlay.ToastOverlay

/**
 * content is passed on as is to whichever child the branch draws; kind is read on every
 * invocation.
 */
internal class SheetContentLambda(
    private val content: (Boolean) -> Unit,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // The column spans the full width, so the bordered box and the spacer below it
                // stack vertically.
                Column(modifier = Modifier.fillMaxWidth()) {
                    Box(
                        modifier = Modifier
                            .border(1.dp, colorResource(2131102465), RoundedCornerShape(24.dp))
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                    ) {
                        NotificationToggleRow(
                            stringResource(R.string.settings_name_connection),
                            false,
                            content,
                            false,
                            true
                        )
                    }
                    // Adds 18 dp below the bordered row, inside the column.
                    Spacer(modifier = Modifier.height(18.dp))
                }
            }
            else -> {
                // Fills both axes, so the overlay can use the whole area the parent offers.
                val modifier = Modifier.fillMaxWidth().fillMaxHeight()
                Box(modifier = modifier) {
                    ToastOverlay(content)
                }
            }
        }
    }
}
