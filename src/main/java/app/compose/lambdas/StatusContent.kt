package app.compose.lambdas

import androidx.compose.runtime.Composer
import app.jalvazo.MelbeTroUIState

/**
 * The chat header's status slot as Java callers name it: kind 0 draws the typing/online line
 * that [ComposeSlotLambda] draws for that kind (a typealias would not reach Java).
 */
class StatusContent(
    state: MelbeTroUIState,
    kind: Int,
) : (Any, Composer, Int) -> Unit by ComposeSlotLambda(state, kind)
