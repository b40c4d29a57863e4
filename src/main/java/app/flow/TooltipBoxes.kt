package app.flow

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.material3.rememberTooltipState as materialTooltipState

/**
 * Material3 tooltip box and its state for compiled-form callers that pass the composer
 * themselves (SectionComposables.Title).
 */
@OptIn(ExperimentalMaterial3Api::class)
object TooltipBoxes {
    /**
     * Shows [tooltip] (a TooltipScope content lambda) above [content] while [state] is visible.
     * A null [modifier] is the plain Modifier.
     */
    @JvmStatic
    fun tooltipBox(
        positionProvider: PopupPositionProvider,
        tooltip: ComposableLambda,
        state: TooltipState,
        modifier: Modifier?,
        focusable: Boolean,
        content: ComposableLambda,
        composer: Composer,
        changed: Int,
    ) {
        (@Composable {
            TooltipBox(
                positionProvider = positionProvider,
                tooltip = { tooltip.invoke(this, currentComposer, 0) },
                state = state,
                modifier = modifier ?: Modifier,
                focusable = focusable,
            ) {
                content.invoke(currentComposer, 0)
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The remembered default tooltip state (not visible, not persistent). The callers pass no
     * values, only the changed bits and a default mask that covers every parameter.
     */
    @JvmStatic
    fun rememberTooltipState(changed: Int, composer: Composer, defaults: Int): TooltipState =
        (@Composable { materialTooltipState() } as (Composer, Int) -> TooltipState)(composer, changed)
}
