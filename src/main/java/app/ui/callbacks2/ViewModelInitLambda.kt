package app.ui.callbacks2

import androidx.lifecycle.viewModelScope
import app.paywall3.PayWallViewModel
import app.paywall3.ViewModelLoadAction
import app.paywall3.ViewModelSyncAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

// Coroutine block that starts the load and sync jobs of the view model.
fun initViewModel(viewModel: PayWallViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.viewModelScope.launch(Dispatchers.IO, block = ViewModelLoadAction(viewModel, null))
    viewModel.viewModelScope.launch(Dispatchers.IO, block = ViewModelSyncAction(viewModel, null))
}
