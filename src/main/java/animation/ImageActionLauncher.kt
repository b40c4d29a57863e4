/*
 * Runs one of four image actions on the IO dispatcher of the given scope when invoked as a plain
 * function. The mode fixed at construction picks the action. onComplete gets true before the
 * coroutine starts, and every action receives the same callbacks, context, view and graphics
 * layer.
 */
package animation

import app.progress.actions.ProgressClickHandler
import app.ui.callbacks2.ViewModelActionLambda
import android.content.Context
import android.view.View
import androidx.compose.ui.graphics.layer.GraphicsLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageActionLauncher(
    private val onComplete: ViewModelActionLambda,
    private val coroutineScope: CoroutineScope,
    private val messageCallback: ProgressClickHandler,
    private val context: Context,
    private val graphicsLayer: GraphicsLayer,
    private val view: View,
    private val mode: Int
) : () -> Unit {

    /**
     * Takes the graphics layer before the context, unlike the primary constructor, and fixes mode
     * 1, the save-with-snackbar path.
     */
    constructor(
        onComplete: ViewModelActionLambda,
        coroutineScope: CoroutineScope,
        messageCallback: ProgressClickHandler,
        graphicsLayer: GraphicsLayer,
        context: Context,
        view: View
    ) : this(onComplete, coroutineScope, messageCallback, context, graphicsLayer, view, 1)

    override fun invoke() {
        onComplete(true)
        coroutineScope.launch(Dispatchers.IO) {
            // The mode selects which image action runs after the capture
            when (mode) {
                0 -> ImageCaptureTask(onComplete, messageCallback, context, view, graphicsLayer).run()
                1 -> SaveImageSnackbar(onComplete, messageCallback, context, view, graphicsLayer).show()
                // Every mode other than 0, 1 and 2, negatives included, falls through to the last
                // branch.
                2 -> ImageExportTask(onComplete, messageCallback, context, view, graphicsLayer).run()
                else -> ImagePublishTask(onComplete, messageCallback, context, view, graphicsLayer).run()
            }
        }
    }
}
