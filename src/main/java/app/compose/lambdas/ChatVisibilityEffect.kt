package app.compose.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.update
import app.jalvazo.MelbeTroViewModel

internal suspend fun ChatVisibilityEffect(
    viewModel: MelbeTroViewModel,
    isForeground: Boolean,
    focusManager: FocusManager,
    localChatVisible: MutableState<Boolean>
) {
    // Recorded before the state update, so the ViewModel already holds the latest keyboard
    // visibility when the later steps run.
    viewModel.wasForeground = isForeground
    // ✅ 1. Actualizar estado global del teclado
    viewModel.uiState.update { currentState ->
        currentState.copy(isKeyboardUp = isForeground)
    }
    // ✅ 2. Si el teclado se oculta y el ViewModel no está en primer plano → detener typing
    if (!isForeground && !viewModel.isForeground) {
        // Typing stops only when both the keyboard is hidden and the ViewModel reports it is not
        // in the foreground.
        viewModel.stopTyping()
    }
    // ✅ 3. Quitar el foco si el teclado se oculta con el chat visible
    if (!isForeground && localChatVisible.value) {
        // Forced clearing drops focus even if the focused field would refuse to give it up.
        focusManager.clearFocus(force = true)
    }
}
