package app.progress.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.StepsGoalUIState

/**
 * The steps goal sheet's composables (StepsGoalComposables.kt) in the compiled form that
 * ActionInvoker kind 8 and ComposeLambdaDispatcher kind 20 call them: the composer and its changed
 * bits come last.
 */
object StepsGoalComposables {
    /** [app.progress.ui.StepsOptionItem]: one selectable option of the sheet. */
    @JvmStatic
    fun StepsOptionItem(label: String, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
        (@Composable { app.progress.ui.StepsOptionItem(label, selected, onClick) } as (Composer, Int) -> Unit)(composer, 0)

    /** [app.progress.ui.StepsGoalContent]: the sheet's content (options, field and save button). */
    @JvmStatic
    fun StepsGoalContent(
        state: StepsGoalUIState?,
        onSave: (String) -> Unit,
        onSelect: (String) -> Unit,
        onDismiss: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = (@Composable { app.progress.ui.StepsGoalContent(state, onSave, onSelect, onDismiss) } as (Composer, Int) -> Unit)(composer, 0)
}
