package waterunits

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/** The water unit picker in the compiled (composer, changed) call form that ComposeActionLambda3 uses. */
object WaterUnitViews {

    /**
     * Guess: while [show] is set, a column of the [units] (ComposeActionLambda3 kind 16); a tap hands the unit's
     * text to [onSelect], the cancel button and a dismiss run [onDismiss].
     */
    @Suppress("UNUSED_PARAMETER")
    fun WaterUnitSelectorColumn(show: Boolean, onDismiss: () -> Unit, units: SnapshotStateList<*>, onSelect: (String) -> Unit, composer: Composer, changed: Int) =
        (@Composable {
            if (show) {
                AlertDialog(
                    onDismissRequest = onDismiss,
                    confirmButton = {},
                    dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
                    text = {
                        Column {
                            units.forEach { unit ->
                                Text(
                                    text = unit.toString(),
                                    modifier = Modifier.fillMaxWidth().clickable { onSelect(unit.toString()) }.padding(12.dp)
                                )
                            }
                        }
                    }
                )
            }
        } as (Composer, Int) -> Unit)(composer, 0)
}
