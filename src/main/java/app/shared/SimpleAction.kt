package app.shared

/**
 * A () -> Unit callback that captures nothing, picked by [kind]: 19 is a share option slot of the
 * comments' share sheet (PostCommentsContent mode 1, between copy link and the share targets).
 * Guess: with nothing captured it has nothing to act on, so it does nothing.
 */
class SimpleAction(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
