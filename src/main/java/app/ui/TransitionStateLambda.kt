package app.ui

import coil.compose.AsyncImagePainter
import app.helpers.UiHelpers

// Passes the image state to the helper for the transition, then forwards it to [callback]; every [kind] does the same.
class TransitionStateLambda(val transitionKey: String, val imageUrl: String, val callback: DispatchLambda, val kind: Int) : (AsyncImagePainter.State.Error) -> Unit {
    /**
     * Every kind logs first, then forwards, so the callback always receives the same state that
     * was logged.
     */
    override fun invoke(state: AsyncImagePainter.State.Error) {
        when (kind) {
            0 -> {
                UiHelpers.logImageLoadError(transitionKey, imageUrl, state)
                callback.invoke(state)
            }
            1 -> {
                UiHelpers.logImageLoadError(transitionKey, imageUrl, state)
                callback.invoke(state)
            }
            else -> {
                UiHelpers.logImageLoadError(transitionKey, imageUrl, state)
                callback.invoke(state)
            }
        }
    }
}
