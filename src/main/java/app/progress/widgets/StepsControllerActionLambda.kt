package app.progress.widgets

/**
 * The steps card's click while steps are connected but not yet synced (kind 0, the only kind the
 * widget content passes); guess: it runs the steps controller, the card's sync action.
 */
class StepsControllerActionLambda(
    private val controller: () -> Any?,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        controller()
    }
}
