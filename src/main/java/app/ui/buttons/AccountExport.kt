package app.ui.buttons

import account.AccountViewModel
import account.exportDataFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the export of the user's data in the chosen format ([option], one entry of the export
 * options array) on the IO dispatcher; the server's answer arrives through the view model's
 * export state, which the export screen observes. Runs in viewModelScope, so it is cancelled when
 * the view model is cleared.
 */
fun AccountViewModel.exportData(option: String?) {
    viewModelScope.launch(Dispatchers.IO) {
        exportDataFlow(this@exportData, option)
    }
}
