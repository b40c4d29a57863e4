package app.photo
import androidx.compose.ui.graphics.layer.GraphicsLayer

/*
 * The saving, story and posting variants of RankingShareLauncher's capture (modes 2, 3, 4): the
 * same capture as the sharing one, BackAction(true) before the capture, BackAction(false) before
 * the captured image's uri goes to onResult.
 */

suspend fun captureRankingGraphicsForSaving(
    onStart: (BackAction) -> Unit,
    onResult: (android.net.Uri?) -> Unit,
    rootView: android.view.View,
    graphicsLayer: GraphicsLayer,
    context: android.content.Context
) = captureRankingGraphicsForSharing(onStart, onResult, rootView, graphicsLayer, context)

suspend fun captureRankingGraphicsForStory(
    onStart: (BackAction) -> Unit,
    onResult: (android.net.Uri?) -> Unit,
    rootView: android.view.View,
    graphicsLayer: GraphicsLayer,
    context: android.content.Context
) = captureRankingGraphicsForSharing(onStart, onResult, rootView, graphicsLayer, context)

suspend fun captureRankingGraphicsForPosting(
    onStart: (BackAction) -> Unit,
    onResult: (android.net.Uri?) -> Unit,
    rootView: android.view.View,
    graphicsLayer: GraphicsLayer,
    context: android.content.Context
) = captureRankingGraphicsForSharing(onStart, onResult, rootView, graphicsLayer, context)
