package zalretec

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalrivo.technologies.Draleto.R

/**
 * The body measures sheet's info dialog (its info icon), shown while [show]: how to take the
 * measurements, with one button; the button and a tap outside run [onDismiss]. Guess: the wording.
 */
@Composable
fun MeasurementsInfoDialog(show: Boolean, onDismiss: () -> Unit) {
    if (!show) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = stringResource(R.string.zalre_tec_measurements_info_title)) },
        text = { Text(text = stringResource(R.string.zalre_tec_measurements_info_text)) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(text = stringResource(R.string.ok)) } },
    )
}
