package shared

/**
 * A sheet row's click (ScreenLambda's share options, kinds 10 to 12): runs the row's [action], then
 * [onDismiss], the pair the row remembers together. Guess: the row's action runs before the sheet
 * is dismissed; every kind does the same.
 */
class ChainedActionLambda(
    val action: Function0<Unit>?,
    val onDismiss: Function0<Unit>?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        action?.invoke()
        onDismiss?.invoke()
    }
}
