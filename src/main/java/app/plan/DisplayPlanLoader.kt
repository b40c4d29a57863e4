/*
 * Does the same sizing as DisplayContentLoader but shows content from ComposeContentLambda, which
 * also receives the box constraints, and returns that display's ImageBitmap.
 */
package app.plan

import android.content.Context
import android.view.Display
import app.ui.ComposeContentLambda
import app.ui5.DisplayPresentation
import com.bumptech.glide.c_2
import androidx.compose.ui.graphics.ImageBitmap as ImageResult
import layout.BoxConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

internal class DisplayPlanLoader(
    private val context: Context,
    private val fragment: PlanFragment2,
    private val constraints: BoxWithConstraintsScope,
    private val density: Density,
    private val sizeDp: Float
) {
    suspend operator fun invoke(display: Display): ImageResult {
        // The cast throws ClassCastException when the scope is not a BoxConstraints.
        val data = constraints as BoxConstraints
        val limits = data.constraints
        val widthDp = density.toDp(Constraints.width(limits))
        val heightDp = density.toDp(Constraints.height(limits))
        // Only the content lambda differs from DisplayContentLoader; keep the size conversion in
        // step with it so both renders get the same dp size.
        return DisplayPresentation.showComposeOnDisplay(context, c_2.g(widthDp, heightDp), Density(sizeDp), display, ComposeContentLambda(19, fragment, constraints))
    }
}
