package app.format

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Shows one app dialog at a time: view models call [showDialog] and the screen draws [state].
 * The primary button runs its action and closes the dialog; the secondary one runs its own.
 */
class DialogController {

    private val _state = MutableStateFlow(hiddenState())
    val state: StateFlow<ModalState> = _state.asStateFlow()

    fun showDialog(
        title: String?,
        message: String?,
        confirmButtonText: String?,
        cancelButtonText: String? = null,
        onConfirm: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
    ) {
        _state.value = ModalState(
            isVisible = true,
            title = title,
            message = message,
            primaryButtonText = confirmButtonText,
            secondaryButtonText = cancelButtonText,
            onPrimaryAction = DialogDismissAction(onConfirm, this),
            onSecondaryAction = onCancel,
            onDismissAction = onDismiss ?: ::dismiss,
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        )
    }

    /** [showDialog] under the name the plan's menu actions call. */
    fun show(
        title: String?,
        message: String?,
        confirmButtonText: String?,
        cancelButtonText: String? = null,
        onConfirm: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
    ) = showDialog(title, message, confirmButtonText, cancelButtonText, onConfirm, onCancel, onDismiss)

    /** [showDialog] under the name the plan's confirm prompts call (title, message, confirm, cancel, actions). */
    fun showConfirmDialog(
        title: String?,
        message: String?,
        confirmButtonText: String?,
        cancelButtonText: String?,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
    ) = showDialog(title, message, confirmButtonText, cancelButtonText, onConfirm, onCancel)

    fun dismiss() {
        _state.value = hiddenState()
    }

    private fun hiddenState() = ModalState(
        isVisible = false,
        title = null,
        message = null,
        primaryButtonText = null,
        secondaryButtonText = null,
        onPrimaryAction = null,
        onSecondaryAction = null,
        onDismissAction = null,
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
    )
}
