package app.flow

import androidx.compose.runtime.State

/** An action that runs only while [isLocked] is false; the flag is read at each call. */
class LockableAction(
    val isLocked: State<Boolean>,
    val onAction: (() -> Unit)?,
)
