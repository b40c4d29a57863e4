package animation

import android.content.Context
import android.view.View
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.progress.actions.ProgressClickHandler
import app.ui.callbacks2.ViewModelActionLambda

/*
 * The share actions that ImageActionLauncher starts besides its snackbar save (mode 1). Guess:
 * its modes follow the order of the progress share sheet's options (ProgressShareScreen: WhatsApp,
 * save, story, story with context), and each hands on to that option's share function with the
 * launcher's callbacks: messageCallback takes the share target, onComplete the loading flag.
 */

/** ImageActionLauncher's mode 0; guess: the WhatsApp share ([shareToWhatsApp]). */
class ImageCaptureTask(
    private val onComplete: ViewModelActionLambda,
    private val messageCallback: ProgressClickHandler,
    private val context: Context,
    private val view: View,
    private val graphicsLayer: GraphicsLayer
) {
    suspend fun run() {
        shareToWhatsApp({ messageCallback(it) }, context, graphicsLayer, { onComplete(it) }, view)
    }
}

/** ImageActionLauncher's mode 2; guess: the Instagram story share ([shareStoryImage]). */
class ImageExportTask(
    private val onComplete: ViewModelActionLambda,
    private val messageCallback: ProgressClickHandler,
    private val context: Context,
    private val view: View,
    private val graphicsLayer: GraphicsLayer
) {
    suspend fun run() {
        shareStoryImage({ messageCallback(it) }, context, graphicsLayer, { onComplete(it) }, view)
    }
}

/** ImageActionLauncher's other modes; guess: the Instagram share with context ([shareStoryWithContext]). */
class ImagePublishTask(
    private val onComplete: ViewModelActionLambda,
    private val messageCallback: ProgressClickHandler,
    private val context: Context,
    private val view: View,
    private val graphicsLayer: GraphicsLayer
) {
    suspend fun run() {
        shareStoryWithContext({ messageCallback(it) }, context, graphicsLayer, { onComplete(it) }, view)
    }
}
