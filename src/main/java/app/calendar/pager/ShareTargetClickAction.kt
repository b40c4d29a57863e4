/*
 * On click, starts one of three share suspend functions on the IO dispatcher, chosen by
 * actionIndex. Every branch passes the same activity, layer, context, view and callbacks.
 */
package app.calendar.pager

import android.app.Activity
import android.content.Context
import android.view.View
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.graphics.layer.GraphicsLayer as GraphicsLayerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Lanza en el dispatcher de IO la acción de compartir indicada por [actionIndex]. */
private class ShareTargetClickAction(
    private val scope: CoroutineScope,
    private val activity: Activity,
    private val graphicsLayer: GraphicsLayerState,
    private val context: Context,
    private val composeView: View,
    private val onSaved: (String) -> Unit,
    private val onShared: (String) -> Unit,
    private val actionIndex: Int
) : () -> Unit {
    /**
     * The Job from launch is discarded. The click returns immediately, and any failure stays
     * within scope.
     */
    override fun invoke() {
        // Index 0 and 1 select the first two functions. Every other value, including negatives,
        // runs shareMessageSuspend.
        when (this.actionIndex) {
            0 -> scope.launch(Dispatchers.IO, block = { shareWhatsAppSuspend(activity, graphicsLayer, context, composeView, onSaved, onShared) })
            1 -> scope.launch(Dispatchers.IO, block = { shareStorySuspend(activity, graphicsLayer, context, composeView, onSaved, onShared) })
            else -> scope.launch(Dispatchers.IO, block = { shareMessageSuspend(activity, graphicsLayer, context, composeView, onSaved, onShared) })
        }
    }
}
