package dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/**
 * The content of UiHelpersKt's TextInputDialog surface: a field bound to [text], a cancel button
 * that runs [onDismiss] and an accept button that hands the typed text to [onConfirm].
 * Guess: the layout and the button wording (the app's "cancel" and "accept" strings).
 */
class TextInputDialogContent(
    private val onConfirm: (Any?) -> Unit,
    private val onDismiss: () -> Unit,
    private val text: MutableState<Any?>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {
            Column(modifier = Modifier.padding(20.dp)) {
                OutlinedTextField(
                    value = text.value as? String ?: "",
                    onValueChange = { text.value = it },
                    modifier = Modifier.fillMaxWidth()
                )
                Row(modifier = Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
                    TextButton(onClick = { onConfirm(text.value) }) { Text(stringResource(R.string.accept)) }
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
