package app.feed3

/**
 * The caption's zoom state that ProgressAnimationCoroutine holds and hands to BannerHost kind 27,
 * which reads it as [gallery.TransformAnimationState]; guess: the same state under this name.
 */
typealias LifestyleNextListener = gallery.TransformAnimationState
