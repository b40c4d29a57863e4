package app.photo
import androidx.compose.ui.graphics.layer.GraphicsLayer

/**
 * mode picks the capture variant: 0 sharing, 1 copying, 2 saving, 3 story, 4 posting. Any other
 * value, negatives included, uses captureRankingGraphicsToUri.
 */
class RankingShareLauncher(
    val scope: app.coroutines5.F_2,
    val onStart: (BackAction) -> Unit,
    val onResult: (android.net.Uri?) -> Unit,
    val view: android.view.View,
    val graphicsLayer: GraphicsLayer,
    val context: android.content.Context,
    val mode: Int
) : kotlin.jvm.functions.Function0<Unit> {

    /**
     * This only launches the capture in scope. Results reach the caller through onResult, not a
     * return value.
     */
    override fun invoke() {
    when (mode) {
        0 -> app.coroutines5.J_2.s(
            scope, null, {
            captureRankingGraphicsForSharing(onStart, onResult, view, graphicsLayer, context)
            }, 3
        )
        1 -> app.coroutines5.J_2.s(
            scope, null, {
            captureRankingGraphicsForCopying(onStart, onResult, view, graphicsLayer, context)
            }, 3
        )
        2 -> app.coroutines5.J_2.s(
            scope, null, {
            captureRankingGraphicsForSaving(onStart, onResult, view, graphicsLayer, context)
            }, 3
        )
        3 -> app.coroutines5.J_2.s(
            scope, null, {
            captureRankingGraphicsForStory(onStart, onResult, view, graphicsLayer, context)
            }, 3
        )
        4 -> app.coroutines5.J_2.s(
            scope, null, {
            captureRankingGraphicsForPosting(onStart, onResult, view, graphicsLayer, context)
            }, 3
        )
        else -> app.coroutines5.J_2.s(
            scope, null, {
            captureRankingGraphicsToUri(onStart, onResult, view, graphicsLayer, context)
            }, 3
        )
    }
    }
}
