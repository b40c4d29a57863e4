package app.ui

/**
 * The collapsing header's offset state as TransitionLambda holds it and hands it to the fading header layout
 * (app.coroutines.AnimatedFadeInContent), which takes it as [collapsing.FloatStateHolder].
 */
typealias StateValueSupplier = collapsing.FloatStateHolder
