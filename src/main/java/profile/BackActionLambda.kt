package profile

/**
 * The back action of a screen's top bar (ScreenLambda kind 4, the import screen: kind 17): hands
 * the click on to [onBack]. Guess: every kind only calls it.
 */
class BackActionLambda(val kind: Int, val onBack: Function0<Unit>?) : () -> Unit {
    override fun invoke() {
        onBack?.invoke()
    }
}
