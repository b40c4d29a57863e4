package app.common.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.SheetDragHandle

/**
 * The top of the app's bottom sheets that can be closed from there: the sheets' drag handle, and a
 * close button at the end that runs [onClose]. Guess: the close button's place and icon.
 */
@Composable
fun SheetHandle(onClose: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Box(modifier = Modifier.align(Alignment.Center)) { SheetDragHandle() }
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.CenterEnd)) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}
