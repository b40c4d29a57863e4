/*
 * Captures the ranking graphics layer to a URI through a named-argument awaitPhotoUri call, places
 * it between BackAction(true) and BackAction(false) notifications to onStart, then reports the
 * URI, null included, through onResult.
 */
package app.photo
import androidx.compose.ui.graphics.layer.GraphicsLayer

suspend fun captureRankingGraphicsToUri(
    onStart: (BackAction) -> Unit,
    onResult: (android.net.Uri?) -> Unit,
    rootView: android.view.View,
    graphicsLayer: GraphicsLayer,
    context: android.content.Context
) {
    onStart(BackAction(true))
    val uri = PhotoPickerComponents.awaitPhotoUri(
        view = rootView,
        source = graphicsLayer,
        context = context
    )
    // Reached only when awaitPhotoUri returns; if it throws, neither this BackAction(false) nor
    // onResult runs.
    onStart(BackAction(false))
    onResult(uri)
}
