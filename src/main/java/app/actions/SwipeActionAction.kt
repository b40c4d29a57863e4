package app.actions

/**
 * The action a swipe row runs once its end-side panel is dismissed (AnimatedSwipeContent's exit
 * panel, DragEndLambda's start-side dismiss). DeferredActionFunction kind 12 runs it as the plain
 * function it is.
 */
typealias SwipeActionAction = () -> Unit
