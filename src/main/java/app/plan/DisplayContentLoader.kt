/*
 * Shows compose content built from the fragment on a given display, sized to the enclosing box
 * constraints, and returns the resulting ImageBitmap.
 */
package app.plan

import android.content.Context
import android.view.Display
import app.ui.ContentLambda
import app.ui5.DisplayPresentation
import com.bumptech.glide.c_2
import androidx.compose.ui.graphics.ImageBitmap as ImageResult
import layout.BoxConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

internal class DisplayContentLoader(
    private val context: Context,
    private val fragment: PlanFragment2,
    private val constraints: BoxWithConstraintsScope,
    private val density: Density,
    private val sizeDp: Float
) {
    suspend operator fun invoke(display: Display): ImageResult {
        // The scope must really be a BoxConstraints, or this cast throws ClassCastException.
        val data = constraints as BoxConstraints
        val limits = data.constraints
        // Pixel limits become dp through the screen density, e.g. 1080 px at density 2.75 gives
        // about 393 dp.
        val widthDp = density.toDp(Constraints.width(limits))
        val heightDp = density.toDp(Constraints.height(limits))
        // Density(sizeDp) sets the density the content is laid out with, which is separate from
        // the density used for the conversion above.
        return DisplayPresentation.showComposeOnDisplay(context, c_2.g(widthDp, heightDp), Density(sizeDp), display, ContentLambda(fragment, 10))
    }
}
