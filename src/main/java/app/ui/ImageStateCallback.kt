package app.ui

/** The shared image's load-error callback (logs the failed load, then forwards it) is [TransitionStateLambda]. */
typealias ImageStateCallback = TransitionStateLambda
