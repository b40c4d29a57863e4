package app.calendar.pager

import androidx.compose.runtime.MutableState

/**
 * The week plan sheet's notification buttons (app.plan.week.ModalSheetContent remembers kind 16 as
 * onEnableNotification and kind 17 as onDisableNotification): sets the shown flag [state] on (16) or
 * off (17). Guess: every other kind turns it off too; no other caller exists.
 */
class ToggleAction(
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        state.value = kind == 16
    }
}
