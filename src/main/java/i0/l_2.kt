package i0

/** The scope an `animateTo` block runs in (ComposeCallback clamps the running value in it): Compose's AnimationScope. */
typealias l_2 = androidx.compose.animation.core.AnimationScope<*, *>
