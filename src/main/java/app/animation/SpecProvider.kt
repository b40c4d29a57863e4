package app.animation

/**
 * The per-dimension spec lookup of a vectorized float spec: a copy of animation-core's internal
 * Animations interface (get(index) gives the FloatAnimationSpec of that dimension).
 */
interface SpecProvider {
    operator fun get(index: Int): FeedUiState
}
