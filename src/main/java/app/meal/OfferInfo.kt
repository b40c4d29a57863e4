package app.meal

/**
 * The offer a paywall was opened with, as PaywallOpenedLogLambda reports it: the "offer" key of the
 * paywallOpened analytics event is its [id]. Guess: only the id is read anywhere.
 */
data class OfferInfo(val id: Int)
