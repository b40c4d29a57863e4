package app.rechange

/** Guess: a no-argument action that DispatchFunction0 (kind 21) only runs; nothing else shows its body. */
typealias RechangeLambda = () -> Unit
