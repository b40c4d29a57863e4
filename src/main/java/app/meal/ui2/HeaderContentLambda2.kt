/*
 * Restartable composable body for the plan header: each time the runtime calls it, it redraws
 * through PainterResources.drawPlanHeader with the values captured at construction. The file-level
 * suppression is what allows the call to the runtime's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.feed4.ShareResultCallback
import planui.PainterResources

// Recomposition entry point for the plan header.
class HeaderContentLambda2(
    val header: PlanHeaderUi,
    val scrollOffset: Float,
    val shareCallback: ShareResultCallback,
    val onProfileClick: () -> Unit,
    val onFireClick: () -> Unit,
    val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * The incoming changedFlags is ignored; the stored changed value, with its lowest bit forced
     * on, goes through updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        PainterResources.drawPlanHeader(
            header,
            scrollOffset,
            shareCallback,
            onProfileClick,
            onFireClick,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
