package X0

/** The receiver of a `DisposableEffect` block (ComposeCallback's lifecycle and input-session effects): Compose's DisposableEffectScope. */
typealias O_2 = androidx.compose.runtime.DisposableEffectScope
