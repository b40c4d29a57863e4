/*
 * Runs two virtual-display renders one after the other. The first image goes into both compose
 * states, and the second is converted to a Bitmap and stored on the fragment.
 */
package app.plan

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui5.runWithVirtualDisplay
import app.image.BitmapUtils
import androidx.compose.ui.graphics.ImageBitmap as ImageResult
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Density

internal class PlanLoadSequence(
    private val context: Context,
    private val containerId: Int,
    private val fragment: PlanFragment2,
    private val constraints: BoxWithConstraintsScope,
    private val density: Density,
    private val sizeDp: Float,
    private val valueState: MutableState<ImageResult?>,
    private val mirrorState: MutableState<ImageResult?>
) {
    suspend fun run() {
        // Suspends until the first render returns, so the states are written only after it
        // completes.
        val first = runWithVirtualDisplay(context, containerId, DisplayContentLoader(context, fragment, constraints, density, sizeDp)::invoke)
        valueState.value = first
        mirrorState.value = first
        // Starts only after the first render, so fragment.bitmap stays null until both renders
        // have finished.
        fragment.bitmap = BitmapUtils.toBitmap(runWithVirtualDisplay(context, containerId, DisplayPlanLoader(context, fragment, constraints, density, sizeDp)::invoke))
    }
}
