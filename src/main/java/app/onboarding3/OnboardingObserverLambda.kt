package app.onboarding3

/**
 * An onboarding screen's LiveData observer lambda (FunctionObserver kind 23): a plain
 * (Any?) -> Unit function. Guess: its own class is not in the tree, so the cast takes any Function1.
 */
typealias OnboardingObserverLambda = Function1<Any?, Unit>
