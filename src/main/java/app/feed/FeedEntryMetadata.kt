package app.feed

import app.feed.navigation.ImageDetailMetadata

/**
 * The feed image detail entry's own transitions (NavContentLambda's nav host: "Only the image detail entry carries
 * explicit transition metadata"). Guess: the same cross-fade as the profile graph's image detail ([ImageDetailMetadata]).
 */
internal object FeedEntryMetadata {
    val transitionSpec: Map<String, Any> get() = ImageDetailMetadata.transition

    val popTransitionSpec: Map<String, Any> get() = ImageDetailMetadata.popTransition

    val predictivePopTransitionSpec: Map<String, Any> get() = ImageDetailMetadata.predictivePopTransition
}
