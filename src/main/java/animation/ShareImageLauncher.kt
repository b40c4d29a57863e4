/*
 * Acts as a click action that starts image sharing on the IO dispatcher, taking one of two paths
 * set by a mode fixed at construction. The private constructor holds the mode. The public ones
 * differ only in whether onComplete or messageCallback comes first, which picks mode 0 or 1. Both
 * paths call onComplete(true) before launching.
 */
package animation

import app.progress.actions.ProgressClickHandler
import app.ui.callbacks2.ViewModelActionLambda
import android.content.Context
import androidx.compose.ui.graphics.layer.GraphicsLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareImageLauncher private constructor(
    private val onComplete: ViewModelActionLambda,
    private val coroutineScope : CoroutineScope,
    private val messageCallback: ProgressClickHandler,
    private val graphicsLayer : GraphicsLayer,
    private val context : Context,
    private val mode: Int
    ) : () -> Unit {

    constructor(
        onComplete: ViewModelActionLambda,
        coroutineScope: CoroutineScope,
        messageCallback: ProgressClickHandler,
        graphicsLayer: GraphicsLayer,
        context: Context
    ) : this(onComplete, coroutineScope, messageCallback, graphicsLayer, context, 0)

    constructor(
        messageCallback: ProgressClickHandler,
        onComplete: ViewModelActionLambda,
        coroutineScope: CoroutineScope,
        graphicsLayer: GraphicsLayer,
        context: Context
    ) : this(onComplete, coroutineScope, messageCallback, graphicsLayer, context, 1)

    override fun invoke() {
        // Mode 0 lets ShareImageIntent notify the callback itself. The other mode sends "more"
        // here, then saves and shares through SaveBitmapToGallery.
        if (mode == 0) {
            onComplete(true)
            coroutineScope.launch(Dispatchers.IO) {
                ShareImageIntent(messageCallback, graphicsLayer, onComplete, context).share()
            }
        } else {
            messageCallback("more")
            onComplete(true)
            coroutineScope.launch(Dispatchers.IO) {
                SaveBitmapToGallery(graphicsLayer, context, onComplete).save()
            }
        }
    }
}
