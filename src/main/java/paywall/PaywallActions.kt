package paywall

/**
 * What the paywall screen (PaywallContent) calls on its host: the close button in its top corner,
 * shown while the state's showCloseButton is set.
 */
interface PaywallActions {
    /** The user tapped the paywall's close button. */
    fun onCloseClick()
}
