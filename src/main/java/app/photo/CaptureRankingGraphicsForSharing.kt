package app.photo

suspend fun captureRankingGraphicsForSharing(
    onStart: (BackAction) -> Unit,
    onResult: (android.net.Uri?) -> Unit,
    rootView: android.view.View,
    graphicsLayer: x1.c_2,
    context: android.content.Context
) {
    // The same true/false BackAction pair surrounds the capture, and false always comes before
    // onResult.
    onStart(BackAction(true))
    val uri = PhotoPickerComponents.awaitPhotoUri(rootView, graphicsLayer, context)
    onStart(BackAction(false))
    onResult(uri)
}
