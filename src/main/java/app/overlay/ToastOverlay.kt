package app.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/** Guess: a toast at the bottom of the sheet whose close button reports false through [onChange]. */
@Composable
fun ToastOverlay(onChange: (Boolean) -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        Snackbar(
            modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
            action = {
                TextButton(onClick = { onChange(false) }) {
                    Text(text = stringResource(R.string.close))
                }
            },
        ) {
            Text(text = stringResource(R.string.settings_name_connection))
        }
    }
}
