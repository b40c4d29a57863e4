package app.ui.callbacks2

/**
 * What runs once a family plan member has been removed (removePriveRiaMember's onComplete), and
 * the plain action DeferredAction invokes: a no-argument callback.
 */
typealias PaywallClickHandler = () -> Unit
