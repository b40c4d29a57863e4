package app.social.search

import androidx.compose.runtime.DisposableEffectResult

/**
 * The result of a DisposableEffect that has nothing to release (lorvivia.MultiCaseLambda kind 13
 * builds it without arguments): disposing it does nothing.
 */
class ComposeUiKt : DisposableEffectResult {
    override fun dispose() {
    }
}
