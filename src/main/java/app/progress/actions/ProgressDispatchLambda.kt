/*
 * Acts as a composable entry point that picks one of three composables by kind. It passes value
 * through and casts argument to the type that branch needs. The main constructor takes the kind
 * directly. The secondary one always builds kind 1, the premium banner. Each branch passes its own
 * fixed changed flags to its composable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.actions

import androidx.compose.runtime.Composer
import app.progress.widgets.UnlockPremiumBanner
import app.ui.util.Preconditions
import app.ui.util.StringRow
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composable

// The flags given to the constructor are not kept; each branch passes its own fixed flags.
class ProgressDispatchLambda(
    private val value: Float,
    private val argument: Any?,
    flags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The index becomes value, the widget UI becomes argument, updateKey fills the unused flags
     * slot, and kind is fixed at 1.
     */
    constructor(progressTrackerWidgetUi: ProgressTrackerWidgetUi, index: Float, updateKey: Int) :
            this(index, progressTrackerWidgetUi, updateKey, 1)

    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {
        // Kind 0 expects a String, kind 1 a ProgressTrackerWidgetUi, and every other kind a
        // Modifier. If argument has the wrong type, the cast throws ClassCastException.
        when (kind) {
            0 -> {
                val stringResource = argument as String
                StringRow(value, stringResource, composer, updateChangedFlags(7))
            }

            1 -> {
                val progressTrackerWidgetUi = argument as ProgressTrackerWidgetUi
                UnlockPremiumBanner(progressTrackerWidgetUi, value, composer, updateChangedFlags(49))
            }

            else -> {
                // Every kind other than 0 or 1 lands here, including negative values.
                Preconditions.Content(value, argument as Modifier, composer, updateChangedFlags(1))
            }
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
