package app.importdata2

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalrivo.technologies.Draleto.R

/**
 * The import screen's help dialog (the tool bar's info icon), shown while [isVisible]; its button
 * and outside taps run [onDismiss]. Guess: it explains the import with the intro's text and hands
 * no action to [onAction].
 */
@Composable
fun ImportDataDialog(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onAction: (ImportDataScreenActions) -> Unit
) {
    if (!isVisible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = stringResource(R.string.import_intro_intro_content_title)) },
        text = { Text(text = stringResource(R.string.import_intro_intro_content)) },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(text = stringResource(R.string.ok)) }
        }
    )
}
