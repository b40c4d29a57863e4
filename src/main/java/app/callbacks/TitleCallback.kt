@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.format.ToastState
import app.goal.ExercisePreferenceState
import app.goal.PhaseScreens

/**
 * Restart block of [PhaseScreens.EditGoalContent]: recomposes the edit-goal content alone with the same arguments
 * and changed flags (forced bit set).
 */
class TitleCallback(
    private val modifier: Modifier.Companion,
    private val toastState: ToastState?,
    private val state: ExercisePreferenceState?,
    private val onClose: () -> Unit,
    private val onConfirm: () -> Unit,
    private val onTargetWeightChange: (Any?) -> Unit,
    private val onPaceChange: (Any?) -> Unit,
    private val onCalorieTargetClick: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        PhaseScreens.EditGoalContent(
            modifier, toastState, state, onClose, onConfirm, onTargetWeightChange, onPaceChange,
            onCalorieTargetClick, composer, updateChangedFlags(changed or 1),
        )
    }
}
