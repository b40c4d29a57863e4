package app.goalcallbacks

import androidx.compose.runtime.MutableState

/**
 * The remembered clicks of the edit-goal screen's value row dialog (app.goal.PhaseScreens' LabeledValueRow): kind 4
 * is openDialog, which shows the dialog, and kind 3 the dialog's onDismiss, which hides it again.
 */
class StateToggle(private val showDialog: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        showDialog.value = kind == 4
    }
}
