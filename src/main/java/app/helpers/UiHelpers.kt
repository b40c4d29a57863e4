package app.helpers

import android.util.Log
import coil.compose.AsyncImagePainter

/**
 * Small UI helpers of app.helpers. Written from its callers (app.ui.TransitionStateLambda): an image
 * shown with a shared-element transition reports its load failure here, with the transition's key
 * and the image's address, so that a failed image can be traced; the screen itself goes on.
 */
object UiHelpers {

    private const val TAG = "ImageLoad"

    /** Logs that the image at [imageUrl] (transition [transitionKey]) could not be loaded. */
    fun logImageLoadError(transitionKey: String, imageUrl: String, state: AsyncImagePainter.State.Error) {
        Log.w(TAG, "Image load failed: key=$transitionKey url=$imageUrl", state.result.throwable)
    }
}
