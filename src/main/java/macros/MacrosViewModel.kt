package macros

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the macros sheet's title and [MacrosUiState] that MacroScreen collects (guess: plain state holders). */
class MacrosViewModel : ViewModel() {
    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title

    private val _uiState = MutableStateFlow(MacrosUiState())
    val uiState: StateFlow<MacrosUiState> = _uiState
}
