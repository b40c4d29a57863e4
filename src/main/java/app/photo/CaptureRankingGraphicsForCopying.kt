/*
 * Captures the ranking graphics layer as an image URI, calling onStart with BackAction(true)
 * before the suspending capture and BackAction(false) after it, then passing the possibly null URI
 * to onResult.
 */
package app.photo
import androidx.compose.ui.graphics.layer.GraphicsLayer

suspend fun captureRankingGraphicsForCopying(
    onStart: (BackAction) -> Unit,
    onResult: (android.net.Uri?) -> Unit,
    rootView: android.view.View,
    graphicsLayer: GraphicsLayer,
    context: android.content.Context
) {
    onStart(BackAction(true))
    val uri = PhotoPickerComponents.awaitPhotoUri(rootView, graphicsLayer, context)
    onStart(BackAction(false))
    onResult(uri)
}
