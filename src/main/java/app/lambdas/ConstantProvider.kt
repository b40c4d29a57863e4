package app.lambdas

/**
 * The empty callback that screens hand to a dialog button, an info icon or a billing flow when
 * that action needs nothing beyond closing what shows it. [id] tells the call sites apart; every
 * one of them does nothing when invoked.
 */
class ConstantProvider(val id: Int) : () -> Unit {
    override fun invoke() = Unit
}
