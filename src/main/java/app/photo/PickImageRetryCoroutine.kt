/*
 * Runs one share export: it reports picking started, renders and saves the shared layer, reports
 * picking finished, then passes the Uri or null on.
 */
package app.photo

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.ui.graphics.layer.GraphicsLayer

suspend fun PickImageRetryCoroutine(
    onStart: (BackAction) -> Unit,
    onResult: (Uri?) -> Unit,
    view: View,
    source: GraphicsLayer,
    context: Context
) {
    onStart(BackAction(isPicking = true))
    val result = PhotoPickerComponents.awaitPhotoUri(view, source, context)
    onStart(BackAction(isPicking = false))
    onResult(result)
}
