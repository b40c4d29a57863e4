package app.ui.callbacks2

/** Guess: a no-argument action that DispatchFunction0 (kind 25) only runs; nothing else shows its body. */
typealias ActionLambda = () -> Unit
