package app.photo
import androidx.compose.ui.graphics.layer.GraphicsLayer

/*
 * The saving, story and posting variants of RankingShareLauncher's capture (modes 2, 3, 4): like
 * the sharing and copying ones, BackAction(true) before the capture, BackAction(false) before the
 * captured image's uri goes to onResult.
 */

suspend fun captureRankingGraphicsForSaving(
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

suspend fun captureRankingGraphicsForStory(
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

suspend fun captureRankingGraphicsForPosting(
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
