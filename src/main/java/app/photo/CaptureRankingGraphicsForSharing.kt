/*
 * Runs the same capture sequence as the copying variant: onStart gets BackAction(true),
 * awaitPhotoUri suspends until the image URI or null is ready, onStart gets BackAction(false), and
 * onResult receives the URI.
 */
package app.photo
import androidx.compose.ui.graphics.layer.GraphicsLayer

suspend fun captureRankingGraphicsForSharing(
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
