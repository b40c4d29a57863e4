/*
 * Reacts to Boolean values from the import view model's flows, with the behavior chosen by the
 * branch number fixed at construction. On true, each branch first resets the triggering state by
 * emitting false from an IO coroutine in viewModelScope, then acts on the screen. Branch 0 pops
 * the navigation back stack, branch 1 shows an unexpected-error toast, and any other branch sets
 * an activity result and finishes the activity. ImportFlowObserver drives branch 0 from
 * isLoadingFlow.
 */
package app.importdata

import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataFlowFragment
import app.notifications4.showToast
import app.ui.compose2.findNavController
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ImportEventCollector(
    private val fragment: ImportDataFlowFragment,
    private val branch: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> {
                // The cast needs a non-null Boolean, and a false value does nothing.
                if (value as Boolean) {
                    val viewModel = fragment.importDataViewModel
                    // The reset is launched rather than awaited, so the pop on the UI side happens
                    // without waiting for the emit.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.isLoadingState.emit(false)
                    }
                    fragment.findNavController().popBackStack()
                }
            }
            1 -> {
                if (value as Boolean) {
                    val viewModel = fragment.importDataViewModel
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.hasErrorState.emit(false)
                    }
                    fragment.showToast(fragment.requireContext().getString(R.string.an_unexpected_error_occurred))
                }
            }
            else -> {
                // Unlike branches 0 and 1, this branch has no cast: null or any non-true value
                // just returns.
                if (value != true) return
                val viewModel = fragment.importDataViewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.selectedState.emit(false)
                }
                fragment.activity?.setResult(21)
                fragment.activity?.finish()
            }
        }
    }
}
