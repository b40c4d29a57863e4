package app.backstack

import app.feed.navigation.ImageDetailMetadata

/**
 * The group graph's image detail entry's own transitions (SharedTransitionScreen: "Only the image
 * detail entry carries metadata, built by combining three AxisLabelFunction values"): [primary] on
 * push, [secondary] on pop, [tertiary] on predictive back. Guess: the same cross-fade as the
 * profile graph's image detail ([ImageDetailMetadata]), as the feed's image detail takes it.
 */
object AxisLabelFunction {
    val primary: Map<String, Any> get() = ImageDetailMetadata.transition

    val secondary: Map<String, Any> get() = ImageDetailMetadata.popTransition

    val tertiary: Map<String, Any> get() = ImageDetailMetadata.predictivePopTransition
}
