package app.comments.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the comment list's scroll position (first visible index to its offset) from
 * FlowCollectLambda, with the flags captured when the collection started.
 * Guess: once the list is scrolled past its first item, [onEmit] asks for the jump-to-top button,
 * while the list is [visible] and [enabled] and the button is not up yet.
 */
class BodyPart(
    private val jumpToTopVisible: Boolean,
    private val visible: Boolean,
    private val enabled: Boolean,
    private val onEmit: () -> Unit
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        if (value.first > 0 && visible && enabled && !jumpToTopVisible) onEmit()
    }
}
