package waterunits

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import dialogs.ChoiceListDialog

/** The water unit picker in the compiled (composer, changed) call form that ComposeActionLambda3 uses. */
object WaterUnitViews {

    /**
     * Guess: while [show] is set, a column of the [units] (ComposeActionLambda3 kind 16); a tap hands the unit's
     * text to [onSelect], the cancel button and a dismiss run [onDismiss].
     */
    @Suppress("UNUSED_PARAMETER")
    fun WaterUnitSelectorColumn(show: Boolean, onDismiss: () -> Unit, units: SnapshotStateList<*>, onSelect: (String) -> Unit, composer: Composer, changed: Int) =
        (@Composable {
            ChoiceListDialog(show, onDismiss, units.toList(), { it.toString() }, { onSelect(it.toString()) })
        } as (Composer, Int) -> Unit)(composer, 0)
}
