package app.flows

import app.components.BadgeType
import app.components.ChatUiState
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that emits [reveal] wrapped in a [ChatUiState] to the node's button state, if one is set. */
internal fun ComposerScope.sendWrappedState(reveal: BadgeType): suspend CoroutineScope.() -> Unit = {
    buttonState?.emit(ChatUiState(reveal))
}
