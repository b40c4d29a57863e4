package app.progress.actions

/**
 * Moves the share card's pan, rotation and zoom Animatables to the targets of a transform gesture,
 * each in its own child coroutine (GestureTransformHandler).
 */
typealias TransformAnimation = LaunchChildCoroutinesLambda
