package app.water.dialogs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/**
 * The water settings' dialog for a custom container size, shown while [visible]. The field shows
 * [sizeText] in fl oz ([isImperial]) or ml and reports each edit to [onSizeTextChange]; accepting
 * hands the text to [onConfirm], cancelling calls [onCancel], and a tap outside [onDismissRequest].
 */
@Composable
fun CustomWaterSizeDialog(
    visible: Boolean,
    sizeText: String,
    isImperial: Boolean,
    onDismissRequest: () -> Unit,
    onConfirm: (String) -> Unit,
    onSizeTextChange: (String) -> Unit,
    onCancel: () -> Unit,
) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(R.string.customVolume)) },
        text = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = sizeText,
                    onValueChange = onSizeTextChange,
                    modifier = Modifier.weight(1f),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                Spacer(Modifier.width(8.dp))
                Text(if (isImperial) "fl oz" else "ml")
            }
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(sizeText) }) { Text(stringResource(R.string.accept)) }
        },
        dismissButton = {
            TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
        },
    )
}
