package app.paywallui

/**
 * The paywall's two buttons as its purchase button case (DispatchLambda kind 11) calls them: the
 * primary action in the alternate state and for a free-trial product in the trial state, the
 * secondary action otherwise. The screen that shows the paywall implements them.
 */
interface PaywallActions {
    /** The paywall's primary button. */
    fun onPrimaryAction()

    /** The paywall's secondary button. */
    fun onSecondaryAction()
}
