package app.onboarding3

/**
 * A navigation step as a plain callback: DeferredAction kind 14 runs it, and the ranking section
 * (app.compose3.LambdaDispatcher kind 5) takes it as its onFinished. Guess from those two uses,
 * which only call it.
 */
typealias NavigationAction = () -> Unit
