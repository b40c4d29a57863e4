/*
 * A Function0 that maps actionIndex to one HealthConnectViewModel action and passes enabled to it.
 * Indexes 0 to 3 and 5 to 7 each launch a different block in the view model's scope on
 * Dispatchers.IO. Index 4 calls setHealthConnectEnabled directly on the calling thread, and any
 * other index runs RefreshLambda. The view model is read from the Ref at call time, so whatever it
 * holds then receives the action.
 */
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
 * viewModelRef.element is read anew on each invoke, not captured at construction.
 */
internal class ViewModelActionLambda2(
    private val viewModelRef: Ref.ObjectRef<HealthConnectViewModel>,
    private val enabled: Boolean,
    private val actionIndex: Int
) : Function0<Unit> {
    override fun invoke() {
        when (actionIndex) {
            0 -> {
                // Jobs in viewModelScope are cancelled when the view model is cleared, so these
                // blocks stop with it.
                val vm = viewModelRef.element
                vm.viewModelScope.launch(Dispatchers.IO, block = HealthSettingFirstLambda(vm, enabled))
            }
            1 -> {
                val vm = viewModelRef.element
                vm.viewModelScope.launch(Dispatchers.IO, block = SyncLambda(vm, enabled))
            }
            2 -> {
                val vm = viewModelRef.element
                vm.viewModelScope.launch(Dispatchers.IO, block = HealthSettingFourthLambda(vm, enabled))
            }
            3 -> {
                val vm = viewModelRef.element
                vm.viewModelScope.launch(Dispatchers.IO, block = ValidateLambda(vm, enabled))
            }
            // The only branch that runs at once on the caller's thread instead of launching a
            // coroutine.
            4 -> viewModelRef.element.setHealthConnectEnabled(enabled)
            5 -> {
                val vm = viewModelRef.element
                vm.viewModelScope.launch(Dispatchers.IO, block = HealthSettingThirdLambda(vm, enabled))
            }
            6 -> {
                val vm = viewModelRef.element
                vm.viewModelScope.launch(Dispatchers.IO, block = StartLambda(vm, enabled))
            }
            7 -> {
                val vm = viewModelRef.element
                vm.viewModelScope.launch(Dispatchers.IO, block = ObserveFlowLambda(vm, enabled))
            }
            else -> {
                val vm = viewModelRef.element
                vm.viewModelScope.launch(Dispatchers.IO, block = RefreshLambda(vm, enabled))
            }
        }
    }
}
