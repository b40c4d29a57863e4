package app.ui.callbacks2

import androidx.lifecycle.viewModelScope
import app.exercise.search.HealthConnectViewModel
import app.exercise.search.HealthSettingFirstLambda
import app.exercise.search.HealthSettingFourthLambda
import app.exercise.search.HealthSettingThirdLambda
import app.exercise.search.ObserveFlowLambda
import app.exercise.search.RefreshLambda
import app.exercise.search.StartLambda
import app.exercise.search.SyncLambda
import app.exercise.search.ValidateLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Permission-result callback of [HealthConnectPermissionHandler]: once the permission request
 * answers, stores [enable] through the setting that [code] names. Guess: the codes pair with the
 * handler's own disable branches (0 first setting, 1 sync, 2 fourth setting, 3 validate, 4 Health
 * Connect itself, 5 third setting, 6 start, 7 observe, 8 refresh).
 */
class PhosphorusProperty(
    val viewModelHolder: Ref.ObjectRef<*>,
    val enable: Boolean,
    val code: Int,
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        val viewModel = viewModelHolder.element as HealthConnectViewModel
        when (code) {
            0 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = HealthSettingFirstLambda(viewModel, enable))
            2 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = HealthSettingFourthLambda(viewModel, enable))
            3 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = ValidateLambda(viewModel, enable))
            4 -> viewModel.setHealthConnectEnabled(enable)
            5 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = HealthSettingThirdLambda(viewModel, enable))
            6 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = StartLambda(viewModel, enable))
            7 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = ObserveFlowLambda(viewModel, enable))
            8 -> viewModel.viewModelScope.launch(Dispatchers.IO, block = RefreshLambda(viewModel, enable))
            else -> viewModel.viewModelScope.launch(Dispatchers.IO, block = SyncLambda(viewModel, enable))
        }
    }
}
