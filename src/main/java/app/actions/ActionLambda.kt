package app.actions

/**
 * The swipe rows' click actions, built with a target and a mode: DeferredActionFunction, whose modes
 * 21 and 22 run a SwapSwipeAction and a DeleteSwipeAction (SwipeRevealContent's start and end sides).
 */
typealias ActionLambda = app.onboarding3.DeferredActionFunction
