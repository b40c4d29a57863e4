package app.plan

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui5.DisplayPresentation
import graphics.BitmapUtils
import graphics.ImageResult
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Density

/**
 * Runs two offscreen renders in turn: the first fills both states, the second becomes the fragment
 * bitmap.
 */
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
        // Both states are set only after this render returns, so observers never see a partial
        // result.
        val first = DisplayPresentation.runWithVirtualDisplay(context, containerId, DisplayContentLoader(context, fragment, constraints, density, sizeDp)::invoke)
        valueState.setValue(first)
        mirrorState.setValue(first)
        // Runs only after the first render completes, so the two renders never share the virtual
        // display at once.
        fragment.bitmap = BitmapUtils.toBitmap(DisplayPresentation.runWithVirtualDisplay(context, containerId, DisplayPlanLoader(context, fragment, constraints, density, sizeDp)::invoke))
    }
}
