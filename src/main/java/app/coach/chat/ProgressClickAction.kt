package app.coach.chat

import app.progress.coroutines.ProgressActionRunner

/**
 * The click of the round progress button in VisibilityContent: runs [runner], the progress
 * action that the content was given. [kind] tells the compiled lambda's cases apart.
 */
class ProgressClickAction(
    private val runner: ProgressActionRunner,
    private val kind: Int,
) : () -> Unit {
    /** Guess: every kind runs the runner; VisibilityContent only uses kind 3. */
    override fun invoke() {
        runner.invoke()
    }
}
