package app.format

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ToastController(private val scope: CoroutineScope) {

    val state = MutableStateFlow(ToastState())

    /** The toast on screen: [state]. */
    val toast: MutableStateFlow<ToastState> get() = state

    fun dismiss() {
        state.value = state.value.copy(isVisible = false)
    }

    fun show(
        message: String,
        type: SnackbarType,
        actionText: String? = null,
        onAction: () -> Unit = {},
        onEnd: () -> Unit = {},
        duration: Long = 2000L
    ) {
        // Each call starts its own coroutine; an earlier toast's timer still runs and can hide a
        // newer toast when it ends.
        scope.launch {
            state.value = ToastState(
                message = message,
                type = type,
                actionText = actionText,
                // The action also hides the toast and stops the pending timeout
                onAction = {
                    onAction()
                    dismiss()
                    cancel()
                },
                isVisible = true
            )

            // Hides the toast after duration ms, 2000 by default, then calls onEnd; cancelling
            // through the action skips onEnd.
            delay(duration)
            dismiss()
            onEnd()
        }
    }

    companion object {
        /** Shows [message] on [controller], for the helpers that hold the controller they show on. */
        fun show(controller: ToastController, message: String, type: SnackbarType) = controller.show(message, type)
    }

    /** The toast on screen under the name the social feed screen reads it by: [state]. */
    val messages: MutableStateFlow<ToastState> get() = state

    /**
     * Shows [message] as a plain information toast, as the recipe editor shows its state's
     * snackbar message. Guess: INFORMATION, the type the plan screens use for plain messages.
     */
    fun show(message: String) = show(message, SnackbarType.INFORMATION)
}
