package app.animation

/** The per-dimension float spec a vectorized spec hands out by index (MenuCollector is one): androidx's FloatAnimationSpec. */
typealias FeedUiState = androidx.compose.animation.core.FloatAnimationSpec
