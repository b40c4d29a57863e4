package actions

/**
 * The remembered dismiss wrapper of ProgressItemContent (kind 5): rebuilt only when onDismiss
 * changes, it calls [action]. Guess: the kind only names the building site, as in [InvokeAction].
 */
class InvokeLambda(val kind: Int, private val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        action()
    }
}
