package options

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import optionsstate.OptionsState

/** Holds the options screen's state; its events are applied by the bound onEvent reference. */
class OptionsViewModel(initialState: OptionsState) : ViewModel() {
    val state: MutableStateFlow<OptionsState> = MutableStateFlow(initialState)
}
