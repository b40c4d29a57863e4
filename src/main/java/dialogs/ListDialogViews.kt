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
            if (show) {
                AlertDialog(
                    onDismissRequest = onDismiss,
                    confirmButton = {},
                    dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
                    text = {
                        Column {
                            days.forEach { day ->
                                Text(
                                    text = day.getDisplayName(TextStyle.FULL, Locale.getDefault()),
                                    modifier = Modifier.fillMaxWidth().clickable { onSelect(day) }.padding(12.dp)
                                )
                            }
                        }
                    }
                )
            }
        } as (Composer, Int) -> Unit)(composer, 0)
}
