package app.snapping

/**
 * Whether a running mouse-wheel scroll animation should stop, given the distance scrolled so far
 * (SwitchLambda's branch 4 asks it on every frame): the `shouldCancelAnimation` function Compose's
 * MouseWheelScrollingLogic hands its animation.
 */
typealias StopCondition = (Float) -> Boolean
