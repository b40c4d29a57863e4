package dialog

/**
 * Guess: what the home screen's dialog flow (HomeViewModel.dialogState) holds; UiHelpersKt's HomeDialogs shows its
 * dialog only while the value is a [ShownDialog].
 */
sealed interface DialogState

/** Guess: the home screen's dialog is showing. */
class ShownDialog : DialogState

/** Guess: the dialog is not showing (the flow's state before and after a dialog). */
object HiddenDialog : DialogState

/** The values HomeDialogs collects the dialog flow with. */
object DialogDefaults {
    /** Guess: no dialog shows until the flow emits one. */
    val initialState: DialogState = HiddenDialog
}
