package app.ui.callbacks2

import androidx.lifecycle.viewModelScope
import app.paywall3.PayWallViewModel
import app.paywall3.ViewModelLoadAction
import app.paywall3.ViewModelSyncAction
import kotlinx.coroutines.CoroutineScope
import jm.J_2
import rm.d_2

// Coroutine block that starts the load and sync jobs of the view model.
fun initViewModel(viewModel: PayWallViewModel): suspend CoroutineScope.() -> Unit = {
    J_2.s(viewModel.viewModelScope, d_2.a, ViewModelLoadAction(viewModel, null), 2)
    J_2.s(viewModel.viewModelScope, d_2.a, ViewModelSyncAction(viewModel, null), 2)
}
