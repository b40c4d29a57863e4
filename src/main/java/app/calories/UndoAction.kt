package app.calories

/**
 * The undo of a snackbar, by [kind] (the save-image snackbar passes 12). Guess: a saved image has
 * nothing to undo, so it does nothing; the snackbar's click listener dismisses the snackbar itself.
 */
class UndoAction(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
