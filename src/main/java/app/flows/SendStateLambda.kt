package app.flows

import app.components.BadgeType
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that emits [hidden] to the node's button state, if one is set. */
internal fun ComposerScope.sendState(hidden: BadgeType): suspend CoroutineScope.() -> Unit = {
    buttonState?.emit(hidden)
}
