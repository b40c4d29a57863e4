/*
 * Opens the calorie screen: the edit launch mode loads plan state for the editor on the IO
 * dispatcher, and any other mode dispatches OpenAction.
 */
package app.calorie

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun launchModeSuspendLambda(
    launchMode: String,
    viewModel: CalorieMacroViewModel,
    flagState: MutableState<Boolean>
) {

    val isEdit = launchMode == "launch_mode_edit"
    if (isEdit) {
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = LoadPlanState(viewModel, EditorMode.EDITOR)
        )
    } else {
        viewModel.handleAction(OpenAction)

    }
    // Set without waiting for the launched load to finish.
    flagState.value = true

}
