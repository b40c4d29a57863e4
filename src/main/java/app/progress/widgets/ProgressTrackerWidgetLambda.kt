/*
 * Bundles every argument of one WidgetContainer call so a progress tracker widget can be handed
 * over as a value and drawn later; its composable invoke forwards them positionally with no
 * change.
 */
package app.progress.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.progress.chart.ProgressTrackerViewModel
import app.ui.callbacks2.ThunkLambda
import app.ui.callbacks2.DialogCallback
import createfood.ComposeContentLambda
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi

/**
 * Property order matches WidgetContainer's parameters exactly; with two Dp values and four
 * Booleans among them, reordering either group would still compile yet pass the wrong values.
 */
class ProgressTrackerWidgetLambda(
    private val modifier: Modifier,
    private val isEnabled: Boolean,
    private val widget: ProgressTrackerWidgetUi,
    private val startValue: Dp,
    private val endValue: Dp,
    private val index: Int,
    private val extraState: ProgressTrackerExtraUiState,
    private val showExtras: Boolean,
    private val targetId: Long?,
    private val callbacks: ProgressTrackerViewModel,
    private val onAction: ThunkLambda,
    private val onSelect: DialogCallback,
    private val isHighlighted: Boolean,
    private val isLoading: Boolean,
    private val shape: ComposeContentLambda
) {
    /**
     * invoke may only be called from composable code because WidgetContainer is a composable.
     */
    @Composable
    operator fun invoke() {
        WidgetContainer(
            modifier,
            isEnabled,
            widget,
            startValue,
            endValue,
            index,
            extraState,
            showExtras,
            targetId,
            callbacks,
            onAction,
            onSelect,
            isHighlighted,
            isLoading,
            shape
        )
    }
}
