/*
 * Stores a visibility flag, two callbacks and a changed value, and on invoke shows FeedbackDialog
 * for modes 0 and 1 or StepsGoalSheet for any other mode. The two constructors differ only in
 * parameter order and both keep the given mode. invoke's own flags argument is unused; the changed
 * value captured at construction is what reaches the composables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas2

import app.compose2.FeedbackDialog
import app.progress.ui.StepsGoalComposables
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Renders the feedback dialog or the steps goal sheet, chosen by mode.
internal class FeedbackDialogLambda : Function2<Composer, Int, Unit> {
    val mode: Int
    val visible: Boolean
    val onDismiss: Function0<Unit>
    val onSendFeedback: Function1<Any?, Unit>
    val changed: Int

    constructor(visible: Boolean, onDismiss: Function0<Unit>, onSendFeedback: Function1<Any?, Unit>, changed: Int, mode: Int) {
        this.mode = mode
        this.visible = visible
        this.onDismiss = onDismiss
        this.onSendFeedback = onSendFeedback
        this.changed = changed
    }

    constructor(visible: Boolean, onSendFeedback: Function1<Any?, Unit>, onDismiss: Function0<Unit>, flags: Int, changed: Int, mode: Int) {
        this.mode = mode
        this.visible = visible
        this.onSendFeedback = onSendFeedback
        this.onDismiss = onDismiss
        this.changed = changed
    }

    override fun invoke(composer: Composer, flags: Int) {
        when (mode) {
            // The lowest bit is set on the stored changed value before it goes to FeedbackDialog,
            // so 4 becomes 5.
            0 -> FeedbackDialog(visible, onDismiss, onSendFeedback, composer, updateChangedFlags(changed or 1))
            1 -> FeedbackDialog(visible, onDismiss, onSendFeedback, composer, updateChangedFlags(changed or 1))
            // Here the flags are fixed at 1 and the stored changed value goes in as an extra last
            // argument.
            2 -> StepsGoalComposables.StepsGoalSheet(visible, onSendFeedback, onDismiss, composer, updateChangedFlags(1), changed)
            else -> StepsGoalComposables.StepsGoalSheet(visible, onSendFeedback, onDismiss, composer, updateChangedFlags(1), changed)
        }
    }
}
