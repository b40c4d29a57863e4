package app.photo

import kotlinx.coroutines.launch

/**
 * mode picks the capture variant: 0 sharing, 1 copying, 2 saving, 3 story, 4 posting. Any other
 * value, negatives included, uses captureRankingGraphicsToUri.
 */
class RankingShareLauncher(
    val scope: kotlinx.coroutines.CoroutineScope,
    val onStart: (BackAction) -> Unit,
    val onResult: (android.net.Uri?) -> Unit,
    val view: android.view.View,
    val graphicsLayer: x1.c_2,
    val context: android.content.Context,
    val mode: Int
) : kotlin.jvm.functions.Function0<Unit> {

    /**
     * This only launches the capture in scope. Results reach the caller through onResult, not a
     * return value.
     */
    override fun invoke() {
    when (mode) {
        0 -> scope.launch(
            block = {
            captureRankingGraphicsForSharing(onStart, onResult, view, graphicsLayer, context)
            }
        )
        1 -> scope.launch(
            block = {
            captureRankingGraphicsForCopying(onStart, onResult, view, graphicsLayer, context)
            }
        )
        2 -> scope.launch(
            block = {
            captureRankingGraphicsForSaving(onStart, onResult, view, graphicsLayer, context)
            }
        )
        3 -> scope.launch(
            block = {
            captureRankingGraphicsForStory(onStart, onResult, view, graphicsLayer, context)
            }
        )
        4 -> scope.launch(
            block = {
            captureRankingGraphicsForPosting(onStart, onResult, view, graphicsLayer, context)
            }
        )
        else -> scope.launch(
            block = {
            captureRankingGraphicsToUri(onStart, onResult, view, graphicsLayer, context)
            }
        )
    }
    }
}
