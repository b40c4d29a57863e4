package app.paywall3

/**
 * How the paywall was left, as PaywallContent (app.dispatch) tells the cases apart: [Close] (the close
 * button) shows the price subtitle unless the user keeps an older plan, [Other] shows the offer and
 * upgrade buttons; every other dismissal shows only restore. Guess: two plain cases.
 */
sealed class PaywallDismissed {
    /** The paywall was closed with its close button. */
    object Close : PaywallDismissed()

    /** The paywall was left any other way. */
    object Other : PaywallDismissed()
}
