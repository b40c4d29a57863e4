package dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/** List dialogs in the compiled (composer, changed) call form that ComposeActionLambda3 uses. */
object ListDialogViews {

    /**
     * Guess: while [show] is set, a dialog listing [days] by name (ComposeActionLambda3 kind 18); a tap hands the
     * day to [onSelect], the cancel button and a dismiss run [onDismiss].
     */
    @Suppress("UNUSED_PARAMETER")
    fun ItemListDialog(show: Boolean, onDismiss: () -> Unit, days: List<DayOfWeek>, onSelect: (Any?) -> Unit, composer: Composer, changed: Int) =
        (@Composable {
            ChoiceListDialog(show, onDismiss, days, { it.getDisplayName(TextStyle.FULL, Locale.getDefault()) }, onSelect)
        } as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * While [show] is set, a dialog listing [items] by [label]: a tap hands the item to [onSelect], the cancel button and a
 * dismiss run [onDismiss] (the day list above and the water unit picker).
 */
@Composable
fun <T> ChoiceListDialog(show: Boolean, onDismiss: () -> Unit, items: List<T>, label: (T) -> String, onSelect: (T) -> Unit) {
    if (show) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {},
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
            text = {
                Column {
                    items.forEach { item ->
                        Text(
                            text = label(item),
                            modifier = Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(12.dp)
                        )
                    }
                }
            }
        )
    }
}
