/*
 * Adapts plan view model actions to a single Any?-to-Any? callback. invoke casts the argument to
 * the type its case expects and forwards it to the view model, its snackbar controller, its state
 * flows or coroutines in viewModelScope. Case 0 returns a LiveData, any index outside 0 to 9
 * returns a DisposeCallback, and every other case returns Unit. A wrong argument type for the
 * chosen case throws ClassCastException.
 */
package app.plan.coroutines

import android.app.Activity
import android.util.Log
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.format.SnackbarType
import app.meal.ui.SelectableMealType
import app.notes.ui.NotesUIState
import app.healthconnect.HealthConnectResult as PermissionResult
import androidx.activity.result.ActivityResult as LauncherResult
import app.ui.lambdas.DisposeCallback
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Callbacks bound to the plan view model; caseIndex selects which one runs.
class PlanViewModelCallbacks(
    private val viewModel: PlanViewModel,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(target: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val date = target as Date
                // The LiveData runs DateLiveDataBuilder for the date on the view model's coroutine
                // context switched to Dispatchers.IO, so the load runs off the main thread.
                liveData(
                    context = viewModel.coroutineContext + Dispatchers.IO,
                    block = DateLiveDataBuilder(viewModel, date),
                )
            }
            1 -> {
                val mealName = target as String
                viewModel.snackbarController.show(mealName, SnackbarType.INFORMATION)
                Unit
            }
            2 -> {
                val type = target as SelectableMealType
                viewModel.selectMealType(type.mealType)
                Unit
            }
            3 -> {
                val message = target as String
                viewModel.snackbarController.show(message, SnackbarType.POSITIVE)
                Unit
            }
            4 -> {
                val response = target as LauncherResult
                val resultCode = response.resultCode
                Log.d("PlanScreen", "responseLauncherFasting $resultCode")
                // The view model is told about every launcher result before the code is checked.
                // Only RESULT_CANCELED and 101 start FastingUpdateJob, only 102 starts
                // FastingCheckJob, and any other code, such as RESULT_OK, launches nothing.
                viewModel.onFastingLauncherResult()
                when (resultCode) {
                    Activity.RESULT_CANCELED, 101 -> {
                        viewModel.viewModelScope.launch(
                            block =
                                FastingUpdateJob(
                                    viewModel,
                                ),
                        )
                    }
                    102 -> {
                        viewModel.viewModelScope.launch(
                            block =
                                FastingCheckJob(
                                    viewModel,
                                ),
                        )
                    }
                }
                Unit
            }
            5 -> {
                val tag = target as NoteTag.CustomTag
                val user = viewModel.planUIState.value.user
                // With no loaded user the new tag is dropped; otherwise the saved tags are the
                // user's tags plus this one.
                if (user != null) {
                    viewModel.updateCustomNoteTags(
                        user.customNoteTags + tag,
                    )
                }
                Unit
            }
            6 -> {
                val amount = target as Long
                // Runs on Dispatchers.IO within viewModelScope, so it is cancelled along with the
                // view model.
                viewModel.viewModelScope.launch(
                    context = Dispatchers.IO,
                    block = { UpdateStepsTarget(viewModel, amount) },
                )
                Unit
            }
            7 -> {
                val result = target as NotesUIState
                viewModel.setNotesUiState(result)
                Unit
            }
            8 -> {
                // Only a Granted result counts as permission; every other result, including null,
                // launches UpdateStateFlag with false.
                if (target is PermissionResult.Granted) {
                    Log.d("HC_permission", "check_steps -> true")
                    viewModel.viewModelScope.launch(
                        context = Dispatchers.IO,
                        block = UpdateStateFlag(viewModel, true)
                    )
                } else {
                    Log.d("HC_permission", "check_steps -> false")
                    viewModel.viewModelScope.launch(
                        context = Dispatchers.IO,
                        block = UpdateStateFlag(viewModel, false),
                    )
                }
                Unit
            }
            9 -> {
                val date = target as String
                // A null steps state stays null; otherwise only stepsText changes, to the given
                // string.
                viewModel.stepsState.update {
                    it?.copy(stepsText = date)
                }
            }
            else -> DisposeCallback(viewModel, 19)
        }

    /**
     * Deletes a custom note tag (the tag sheet's confirmation): the user's tags without [tag], saved
     * as case 5 saves an added one; without a loaded user nothing is deleted.
     */
    fun deleteCustomNoteTag(tag: NoteTag.CustomTag) {
        val user = viewModel.planUIState.value.user ?: return
        // Tags are compared by equality, so every tag equal to tag is removed. A tag not in the
        // list leaves the list unchanged but still triggers the update.
        viewModel.updateCustomNoteTags(user.customNoteTags.filter { it != tag })
    }
}
